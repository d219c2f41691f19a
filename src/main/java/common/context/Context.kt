package common.context

/**
 * A set of values looked up by key.
 */
interface Context {
    /**
     * Identifies one value of a Context; T is the type of that value.
     */
    interface Key<T>
}
