// Stand-in for the ad publisher SDK's logging: one log message's text.
package com.criteo.publisher.logging

class LogMessage(val message: String)
