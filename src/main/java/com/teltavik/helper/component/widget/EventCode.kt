package com.teltavik.helper.component.widget

/** Codes of the events that the reader's page views post through [AppHelper]. */
object EventCode {
    /** The lock page's pay button: unlock the page's chapter (data: the TextPage). */
    const val approach = 1

    /** The lock page's bonus help icon: show the bonus tip. */
    const val viaText = 2
}
