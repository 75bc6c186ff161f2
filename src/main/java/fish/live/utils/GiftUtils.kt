package fish.live.utils

/**
 * GiftRewardManager under the name the voice signature page uses; formatTime is its static
 * minutes:seconds formatter.
 */
class GiftUtils : GiftRewardManager()
