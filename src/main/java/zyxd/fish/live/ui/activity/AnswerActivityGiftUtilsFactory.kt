package zyxd.fish.live.ui.activity

import fish.live.utils.GiftRewardManager

/**
 * Each invoke builds a new GiftRewardManager; nothing is cached here.
 */
internal object AnswerActivityGiftUtilsFactory : Function0<GiftRewardManager> {
    override fun invoke(): GiftRewardManager {
        return GiftRewardManager()
    }
}
