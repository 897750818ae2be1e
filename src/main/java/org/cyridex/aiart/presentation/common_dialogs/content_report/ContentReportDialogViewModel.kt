/*
 * Backs a content-report dialog by exposing the report reasons, a submit-enabled flag and one-shot
 * dialog events as flows. Picking a reason stores it and enables submit. Submitting sends the
 * stored reason to the analytics tracker, with the prompt, style and picture from the arguments,
 * and then emits Submit.
 */
package org.cyridex.aiart.presentation.common_dialogs.content_report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.cyridex.aiart.analytics.trackers.special.IContentReportEventsTracker

internal class ContentReportDialogViewModel(
    private val args: ContentReportArgs,
    private val tracker: IContentReportEventsTracker,
) : ViewModel() {

    /**
     * Stays null until the first onItemSelected call, and each later selection overwrites it.
     */
    private var contentReportType: ContentReportType? = null

    private val _contentReportsState = MutableStateFlow<List<ContentReportUi>>(emptyList())
    internal val contentReportsState = _contentReportsState.asStateFlow()

    private val _btnSubmitEnableState = MutableStateFlow(false)
    internal val btnSubmitEnableState = _btnSubmitEnableState.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing collects is lost.
     */
    private val _eventsUi = MutableSharedFlow<EventUi>()
    internal val eventsUi = _eventsUi.asSharedFlow()

    init {
        // Each enum value starts unselected, giving five entries with isSelected false.
        _contentReportsState.value = getContentReportTypes()
    }

    private fun getContentReportTypes(): List<ContentReportUi> {
        return ContentReportType.values().map { ContentReportUi(it, false) }
    }

    /**
     * The exhaustive when stops compiling if ContentReportType gains a value without a matching
     * tracker type.
     */
    private fun ContentReportType.toAnalytics(): IContentReportEventsTracker.ContentReportType {
        return when (this) {
            ContentReportType.SEXUAL -> IContentReportEventsTracker.ContentReportType.SEXUAL
            ContentReportType.VIOLENCE -> IContentReportEventsTracker.ContentReportType.VIOLENCE
            ContentReportType.RACISM -> IContentReportEventsTracker.ContentReportType.RACISM
            ContentReportType.OTHER -> IContentReportEventsTracker.ContentReportType.OTHER
            ContentReportType.I_MISTAKE -> IContentReportEventsTracker.ContentReportType.I_MISTAKE
        }
    }

    fun onCancelClicked() {
        viewModelScope.launch {
            _eventsUi.emit(EventUi.Cancel)
        }
    }

    internal fun onItemSelected(content: ContentReportUi) {
        viewModelScope.launch {
            // Only the stored type and the submit flag change, and the isSelected flags in
            // contentReportsState stay as they were.
            contentReportType = content.type
            _btnSubmitEnableState.value = true
        }
    }

    fun onSubmitClicked() {
        // With no selection the tracking call is skipped, but Submit is still emitted below.
        contentReportType?.let { type ->
            tracker.trackContentReport(
                args.prompt,
                args.style,
                args.picture,
                type.toAnalytics(),
            )
        }

        viewModelScope.launch {
            _eventsUi.emit(EventUi.Submit)
        }
    }
}
