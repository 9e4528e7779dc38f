/*
 * Three constants, NORMAL, HOT and NEW, carrying no data; their ordinals follow the order written.
 */
package home

enum class ClusterConfig {
    NORMAL,
    HOT,
    NEW,
}
