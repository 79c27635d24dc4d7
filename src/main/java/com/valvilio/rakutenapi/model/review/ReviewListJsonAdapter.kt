/*
 * Converts between JSON objects and ReviewList for Moshi. It reads strings through a shared String
 * adapter and reads the reviews array through a List<Review> adapter that hands each element to
 * the adapter Moshi holds for Review. fromJson records in mask0 which of the five keys appeared.
 * When any key is missing, it builds the object through Kotlin's synthetic default-argument
 * constructor, which is looked up once and cached.
 */
package com.valvilio.rakutenapi.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ReviewList]
 */
class ReviewListJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewList>() {
    /**
     * Index n here is the value selectName returns and bit n in mask0, so the order must match the
     * when branches.
     */
    private val options : JsonReader.Options =
        JsonReader.Options.of("review_count","review_count_buy", "reviews", 
            "score_average","score_average_buy")
    override fun toString(): String = "GeneratedJsonAdapter(ReviewList)"
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reviewCount")
    private val reviewsAdapter: JsonAdapter<List<Review>> =
        moshi.adapter<List<Review>>(
            Types.newParameterizedType(List::class.java, Review::class.java), emptySet(),
            "reviews")
    
    override fun fromJson(reader: JsonReader): ReviewList {
        reader.beginObject()
        var mask0 = -1
        var reviewCount : String ?= null
        var reviewCountBuy : String ?= null
        var reviews : List<Review>? = null
        var scoreAverage : String ? = null
        var scoreAverageBuy : String ? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, since selectName leaves
                    // an unmatched name in place.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reviewCount = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    reviewCountBuy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    reviews = reviewsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    scoreAverage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    scoreAverageBuy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 from -1 leaves 31.inv(), which is -32. An object holding only
        // reviews leaves mask0 at -5, with bits 0, 1, 3 and 4 still set, so those four take their
        // declared null defaults.
        if (mask0 == -32) {
            return ReviewList(
                reviewCount, reviewCountBuy, reviews, scoreAverage, scoreAverageBuy)
        }
        else {
            // The parameter list must match the synthetic constructor: the five property types,
            // one Int mask and the marker type; otherwise getDeclaredConstructor throws
            // NoSuchMethodException.
            val constructor0 = cachedConstructor ?: ReviewList::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                         // Later calls reuse the stored constructor and skip reflection.
                         this.cachedConstructor = it
            }

            // Bits still set in mask0 make the constructor use the declared default for those
            // arguments; null fills the marker slot.
            return constructor0.newInstance(reviewCount, reviewCountBuy, reviews, scoreAverage, scoreAverageBuy, mask0, null)
        }
    }
    
    /**
     * All five keys are written on every call, in options order; a null ReviewList must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ReviewList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("review_count")
        stringAdapter.toJson(writer, value_.reviewCount)
        writer.name("review_count_buy")
        stringAdapter.toJson(writer, value_.reviewCountBuy)
        writer.name("reviews")
        reviewsAdapter.toJson(writer, value_.reviews)
        writer.name("score_average")
        stringAdapter.toJson(writer, value_.scoreAverage)
        writer.name("score_average_buy")
        stringAdapter.toJson(writer, value_.scoreAverageBuy)
        writer.endObject()
    }

    /**
     * Volatile makes a constructor cached on one thread visible to the others.
     */
    @Volatile
    private var cachedConstructor: Constructor<ReviewList>? = null 
}
