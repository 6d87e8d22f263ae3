package com.zenmetix.android.aux_wallet.data.remote.repository

/** The wallet's gift cards; the loyalty dashboard's view model is handed one. */
interface GiftCardsRepository
