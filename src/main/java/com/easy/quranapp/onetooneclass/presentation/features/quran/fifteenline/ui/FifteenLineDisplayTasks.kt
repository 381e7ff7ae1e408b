package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchRunnable
import kotlin.jvm.internal.Ref

// The reader's deferred work on its list, by the numbers DispatchRunnable gives it.
fun ScrollTask(fragment: FifteenLineDisplayFragment, mode: Int, payload: Any?): Runnable =
    DispatchRunnable(fragment, mode, payload)

/** Puts the list back at position and offset once new pages are committed. */
fun ScrollTask2(fragment: FifteenLineDisplayFragment, items: List<Any>, position: Int?, offset: Int, mode: Int): Runnable =
    ScrollTask(fragment, ArrayList(items), Ref.ObjectRef<Any>().also { it.element = position }, Ref.IntRef().also { it.element = offset }, mode)

/** Hands a permission answer to FifteenLineCallback: mode 0 phone state, 1 notifications. */
class NotificationPermissionCallback<O>(private val fragment: FifteenLineDisplayFragment, private val mode: Int) :
    ActivityResultCallback<O> {
    override fun onActivityResult(result: O) = FifteenLineCallback(fragment, mode).onResult(result)
}

/** Closes the reader's audio-device dialog. */
class FifteenLineClickListener(private val fragment: FifteenLineDisplayFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.bluetoothDialog?.dismiss()
    }
}

/** Follows the reader's scrolling: the page on top is shown in the title bar. */
class FifteenLineScrollListener(private val fragment: FifteenLineDisplayFragment, private val mode: Int) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        if (first != RecyclerView.NO_POSITION) fragment.showPageNumber(first)
    }
}
