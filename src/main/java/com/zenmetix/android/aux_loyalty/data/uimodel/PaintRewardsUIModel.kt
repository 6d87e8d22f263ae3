package com.zenmetix.android.aux_loyalty.data.uimodel

/** The member's paint rewards, as the dashboard keeps them for the paint rewards page. */
class PaintRewardsUIModel
