@file:JvmName("m")

package com.criteo.publisher.m0

import java.util.concurrent.ConcurrentMap

/**
 * Returns the stored value, or computes and stores a new one; a value stored concurrently wins.
 */
internal inline fun <K, V> ConcurrentMap<K, V>.getOrCompute(key: K, defaultValue: () -> V): V =
    get(key) ?: defaultValue().let { putIfAbsent(key, it) ?: it }

/**
 * The unchecked cast holds because every null value is removed first.
 */
@Suppress("UNCHECKED_CAST")
internal fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    return filterValues { it != null } as Map<K, V>
}
