package zyxd.fish.live.ui.activity

import fish.live.utils.GiftRewardManager

object GiftUtilsFactory : () -> GiftRewardManager {
    override fun invoke(): GiftRewardManager {
        return GiftRewardManager()
    }
}
