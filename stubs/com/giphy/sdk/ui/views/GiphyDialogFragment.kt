// Stand-in for the Giphy UI SDK's GIF picker (com.giphy.sdk.ui.views): lists the GIFs of the stand-in's gifs.json and
// reports the tapped one to the listener.
package com.giphy.sdk.ui.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.GPHCore
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class GiphyDialogFragment : DialogFragment() {
    interface GifSelectionListener {
        fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType)
        fun onDismissed(selectedContentType: GPHContentType)
        fun didSearchTerm(term: String)
    }

    var gifSelectionListener: GifSelectionListener? = null
    private var picked = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        picked = false
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        GPHCore.gifs.forEach { media ->
            list.addView(GifView(requireContext()).apply {
                setMedia(media)
                setOnClickListener {
                    picked = true
                    // searchTerm is always null and didSearchTerm is never called, as this picker
                    // has no search box, unlike the Giphy SDK's.
                    gifSelectionListener?.onGifSelected(media, null, GPHContentType.gif)
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle("GIPHY")
            .setView(ScrollView(requireContext()).apply { addView(list) })
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!picked) gifSelectionListener?.onDismissed(GPHContentType.gif)
    }

    companion object {
        /**
         * The settings are ignored, whereas the Giphy SDK's picker takes its content types and
         * theme from them.
         */
        fun newInstance(settings: GPHSettings? = null) = GiphyDialogFragment()
    }
}
