package app.productdetail.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearTextsBinding

/**
 * Row holder exposing its binding so the adapter can fill the row's texts.
 */
class CountryViewHolder(val binding: LinearTextsBinding) : RecyclerView.ViewHolder(binding.f)
