/*
 * Binds each DisplaySettings item as one reader page, rebuilding all of the page's section views
 * on every bind. The text size and colours are worked out once for each page and shared by its
 * text views, while sura banners use fixed theme colours and 20 dp. ListAdapter diffs the pages
 * through PAGE_DIFF, so a new list rebinds only pages whose number or compared fields changed.
 */
package adapters

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FifteenLinePageBinding
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineDisplayFragment
import quran.model.DisplaySettings

/**
 * The pages of the 15-line reader. Each page shows its suras' text in the script, size and day or
 * night colours it carries, a banner where a sura starts and its page number below.
 */
class ParagraphAdapter(private val fragment: FifteenLineDisplayFragment) :
    ListAdapter<DisplaySettings, ParagraphAdapter.PageHolder>(PAGE_DIFF) {

    /**
     * Keeps the page binding so that onBindViewHolder can reach the section container and the
     * footer.
     */
    class PageHolder(val binding: FifteenLinePageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(FifteenLinePageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * For example, level 3 with isNightMode set gives 22 + 6 + 2 = 30 dp. A level of 9 is clamped
     * to 5 and gives 32 dp, and a negative level is clamped to 0 and gives 22 dp.
     */
    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = getItem(position)
        val context = holder.itemView.context
        // Text sizes as the section rows have them: levels 0 to 5 give 22 to 32 dp for Indo-Pak
        // and 2 dp more for Uthmani.
        val textSize = 22f + 2 * page.textSize.coerceIn(0, 5) + if (page.isNightMode) 2 else 0
        /**
         * darkMode alone picks the colour pair for both the text and the background, and the
         * footer reuses the same text colour.
         */
        val textColor = ContextCompat.getColor(context, if (page.darkMode) R.color.quran_text_night else R.color.quran_text)
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(context, if (page.darkMode) R.color.quran_background_night else R.color.quran_background)
        )
        val sections = holder.binding.pageSections
        /**
         * The container must be emptied first, because a recycled holder still holds another
         * page's sections, which would otherwise stack under the new ones.
         */
        sections.removeAllViews()
        for (section in page.headers) {
            // A section that starts a sura gets its Arabic name as a full-width banner above its
            // own text.
            if (section.isSuraStart) {
                sections.addView(TextView(context).apply {
                    text = section.suraNameArabic
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.quran_on_primary))
                    setBackgroundColor(ContextCompat.getColor(context, R.color.quran_primary))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            // isNightMode selects the Uthmani text, the same flag that adds 2 dp to the size
            // above.
            val text = if (page.isNightMode) section.pageTextUthmani else section.pageText
            // An empty text adds no view, but a sura banner added just before it stays.
            if (text.isEmpty()) continue
            sections.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                // The ayas carry click spans that open the bookmark dialog.
                movementMethod = LinkMovementMethod.getInstance()
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        /**
         * The page number is formatted into the quran_page_number string resource.
         */
        holder.binding.pageFooter.text = context.getString(R.string.quran_page_number, page.pageNumber)
        holder.binding.pageFooter.setTextColor(textColor)
    }

    companion object {
        val PAGE_DIFF = object : DiffUtil.ItemCallback<DisplaySettings>() {
            // Two items are the same page when their page numbers match.
            override fun areItemsTheSame(oldItem: DisplaySettings, newItem: DisplaySettings) =
                oldItem.pageNumber == newItem.pageNumber

            // A page is rebound when any of these fields, or its number of headers, differs
            // between the old item and the new one.
            override fun areContentsTheSame(oldItem: DisplaySettings, newItem: DisplaySettings) =
                oldItem.darkMode == newItem.darkMode && oldItem.arabicTextSize == newItem.arabicTextSize &&
                    oldItem.arabicFormat == newItem.arabicFormat && oldItem.isAudioPlaying == newItem.isAudioPlaying &&
                    oldItem.headers.size == newItem.headers.size
        }
    }
}
