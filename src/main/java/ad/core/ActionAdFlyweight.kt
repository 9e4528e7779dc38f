/*
 * Lets an ad tell a listener when the user acts on it; the listener's onAction is called then.
 */
package ad.core

/** A loaded ad that tells its listener when the user acts on it (RewardAdDialogFragment stops its countdown then). */
interface ActionAdFlyweight {
    fun setActionListener(listener: AdActionListener)
}

interface AdActionListener {
    fun onAction()
}
