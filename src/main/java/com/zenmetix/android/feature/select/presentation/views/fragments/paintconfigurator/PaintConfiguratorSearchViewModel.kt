package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorColorUIModel
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorDetailRequest
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.utils.SingleLiveEvent
import com.zenmetix.android.feature.select.data.model.response.paintconfigurator.Color
import com.zenmetix.android.feature.select.data.repository.paintconfigurator.PaintConfiguratorRepository
import com.zenmetix.android.feature.select.utils.PaintConfiguratorNavigationEvent
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Colors load once, when the view model is created, on the injected IO dispatcher; observers first
 * receive the empty list.
 */
class PaintConfiguratorSearchViewModel @Inject constructor(
    private val paintConfiguratorRepository: PaintConfiguratorRepository,
    @Named("IoDispatcher") ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Holds the last mapped result; reset to empty when the repository does not return Success.
     */
    private var cachedColors: List<PaintConfiguratorColorUIModel> = emptyList()
    private val _colorsLiveData = MutableLiveData<List<PaintConfiguratorColorUIModel>>(cachedColors)
    val colorsLiveDataView: LiveData<List<PaintConfiguratorColorUIModel>> get() = _colorsLiveData
    /**
     * Each navigation event is delivered once, so a screen rotation does not repeat a detail
     * navigation.
     */
    val navigationEvents = SingleLiveEvent<PaintConfiguratorNavigationEvent>()

    init {
        try {
            viewModelScope.launch(ioDispatcher) {
                when (val response = paintConfiguratorRepository.getAllColors()) {
                    is Success<*> -> {
                        // Each item's click handler builds a detail request from the same source
                        // fields, so the detail screen gets the tapped color's name, number, RGB,
                        // family and collection.
                        cachedColors = (response.data as List<Color>).map {
                            PaintConfiguratorColorUIModel(
                                colorName = it.colorName,
                                colorNumber = it.colorNumber,
                                colorRGB = it.rgb,
                                colorFamily = it.colorFamily,
                                colorCollection = it.colorCollection,
                                onColorSearchItemSelected = {
                                    val paintConfiguratorDetailRequest = PaintConfiguratorDetailRequest(
                                        colorName = it.colorName,
                                        colorNumber = it.colorNumber,
                                        colorRGB = it.rgb,
                                        colorFamily = it.colorFamily,
                                        colorCollection = it.colorCollection
                                    )
                                    navigationEvents.postValue(
                                        PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorDetailScreen(
                                            paintConfiguratorDetailRequest
                                        )
                                    )
                                }
                            )
                        }
                        // postValue is used because this runs off the main thread.
                        _colorsLiveData.postValue(cachedColors)
                    }

                    else -> {
                        // The LiveData is not posted here, so observers keep whatever they last
                        // received.
                        cachedColors = emptyList()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /** Shows every colour again, as the screen opens with no query. */
    fun initColors() {
        _colorsLiveData.value = cachedColors
    }

    /** The colours whose name or number holds the query, matched without case or extra spaces. */
    fun filter(query: String) {
        val normalized = normalizeQuery(query)
        _colorsLiveData.value = cachedColors.filter {
            normalizeQuery(it.colorName).contains(normalized) || normalizeQuery(it.colorNumber).contains(normalized)
        }
    }

    companion object {
        private val multipleSpaceRegex = " {2,}".toRegex()

        /**
         * Lowercases with the root locale so results do not depend on the device language, then
         * trims and collapses runs of spaces. For example, "  Sea   Salt " becomes "sea salt".
         */
        private fun normalizeQuery(query: String): String {
            return query
                .lowercase(Locale.ROOT)
                .trim()
                .replace(multipleSpaceRegex, " ")
        }
    }
}
