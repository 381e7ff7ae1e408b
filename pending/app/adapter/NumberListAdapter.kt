package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBannerBinding
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel as SuraInfo
import com.easy.quranapp.onetooneclass.databinding.NumberItemBinding
import quran.model.ParaDataModel

/**
 * type 0 shows para numbers from ParaDataModel items. Any other type shows sura numbers from
 * SuraInfo items. Each row holds a single title view.
 */
class NumberListAdapter(val type: Int, val dataList: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both branches report Int.MAX_VALUE, so the list behaves as endless. onBindViewHolder wraps
     * each position back into dataList.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> {
                Int.MAX_VALUE
            }

            else -> {
                Int.MAX_VALUE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored. The constructor's type fixes one layout and one holder class for
        // every row.
        val row = NumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (type) {
            0 -> ItemHolder(TitleBannerBinding(row.root, row.title, 0))
            else -> FooterHolder(TitleBannerBinding(row.root, row.title, 1))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (type) {
            0 -> {
                // This cast holds because onCreateViewHolder makes ItemHolder for the same type.
                val binding = (holder as ItemHolder).binding

                // dataList needs at least 30 ParaDataModel entries. Position 31 maps to index 1,
                // and a wrong element type fails the cast.
                val actualIndex = position % 30
                val resultModel = dataList[actualIndex] as ParaDataModel
                binding.apply {

                    title.text = resultModel.paraNumber.toString()

                }
            }

            else -> {
                val binding = (holder as FooterHolder).binding
                // dataList needs at least 114 SuraInfo entries. Position 115 maps to index 1.
                val actualIndex = position % 114
                val resultModel = dataList[actualIndex] as SuraInfo
                binding.apply {

                    title.text = resultModel.suraNumber.toString()

                }
            }
        }
    }
}
