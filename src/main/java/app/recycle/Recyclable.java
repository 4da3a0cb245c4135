/*
 * Declares the single recycle call, taking nothing and returning nothing, that implementers
 * supply.
 */
package app.recycle;

/**
 * Something RecycleDispatcher can recycle.
 */
interface Recyclable {
    void recycle();
}
