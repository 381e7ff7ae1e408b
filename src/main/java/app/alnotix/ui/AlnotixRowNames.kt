package app.alnotix.ui

import com.easy.quranapp.onetooneclass.databinding.AlnotixListItemBinding

// The list row's texts under the names the adapter uses.
val AlnotixListItemBinding.tvTitle get() = title
val AlnotixListItemBinding.tvSubtitle get() = subtitle
