// Stand-in for the Giphy UI SDK's media views (com.giphy.sdk.ui.views): a GIF shows as a solid block of its colour
// with its title, sized to its aspect ratio.
package com.giphy.sdk.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.utils.getAspectRatio

open class GifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private var shown: Media? = null

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    /**
     * renditionType is ignored here, whereas the Giphy SDK's view uses it to choose which
     * rendition of the GIF to load.
     */
    fun setMedia(media: Media?, renditionType: RenditionType? = null) {
        shown = media
        text = media?.title ?: ""
        contentDescription = media?.title
        setBackgroundColor(if (media == null) Color.TRANSPARENT else Color.parseColor(media.color))
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val media = shown
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        if (media == null || widthMode == MeasureSpec.UNSPECIFIED || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxWidth = (220 * resources.displayMetrics.density).toInt()
        val width = MeasureSpec.getSize(widthMeasureSpec).let { if (widthMode == MeasureSpec.AT_MOST) minOf(it, maxWidth) else it }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((width / media.getAspectRatio()).toInt(), MeasureSpec.EXACTLY)
        )
    }
}

class GPHMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GifView(context, attrs, defStyleAttr)
