/*
 * Supplies sample carousel image lists to Compose previews, one preview per list in the sequence.
 * Each list is built from CarouselUiModel entries whose ids restart at "1", so an id is unique
 * only within its own list. The five lists cover different shapes a carousel receives: ten images
 * where the first three lack a variant name and the rest carry one, one image without a variant
 * name, one image with a variant name, three images that all have variant names, and three images
 * with none.
 */
package com.valvilio.shopping.productdetail.carousel

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel

@Suppress("MemberVisibilityCanBePrivate")
class ProductImagePreviewProvider : PreviewParameterProvider<List<CarouselUiModel>> {
    /**
     * The getter rebuilds the sequence and every model on each read, so each read yields new
     * instances. Because CarouselUiModel compares by value, these still equal the ones from an
     * earlier read.
     */
    override val values: Sequence<List<CarouselUiModel>>
        get() = sequenceOf(
            listOf(
                CarouselUiModel(
                    id = "1",
                    imgUrl = "https://img.shop.example/754/a96/4c07/6575/f0f6/199c/9f3b/11b6ef8a640242ac110005.jpg"
                ),
                CarouselUiModel(
                    id = "2",
                    imgUrl = "https://img.shop.example/676/b7e/afc9/7611/d0e8/e98b/0e9e/11caef85ec0242ac110002.jpg"
                ),
                CarouselUiModel(
                    id = "3",
                    imgUrl = "https://img.shop.example/0f2/e42/94ac/4aec/0078/19bd/6b60/1173ef8a640242ac110005.jpg"
                ),
                CarouselUiModel(
                    id = "4",
                    variantName = "奧地利皇家起司",
                    imgUrl = "https://img.shop.example/e4b/c22/7328/e7f6/c0b7/dbce/6049/11b3ee84b70242ac110002.jpg"
                ),
                CarouselUiModel(
                    id = "5",
                    variantName = "鮮芋頭起司",
                    imgUrl = "https://img.shop.example/613/9d7/3342/2804/402d/a832/8743/116fef951e0242ac110002.jpg"
                ),
                CarouselUiModel(
                    id = "6",
                    variantName = "真檸檬起司",
                    imgUrl = "https://img.shop.example/f22/804/2b2b/d3f2/703d/191d/9fef/1117ef8a640242ac110005.jpg"
                ),
                CarouselUiModel(
                    id = "7",
                    variantName = "紅玉蔓越莓起司",
                    imgUrl = "https://img.shop.example/92f/88b/82eb/9437/004c/897f/e45d/11c2ee84b70242ac110002.jpg"
                ),
                CarouselUiModel(
                    id = "8",
                    variantName = "咖啡核桃起司",
                    imgUrl = "https://img.shop.example/aca/636/0ca0/0675/80ac/6fc7/e3fb/11a5efb8f00242ac110005.jpg"
                ),
                CarouselUiModel(
                    id = "9",
                    variantName = "抹茶紅豆起司",
                    imgUrl = "https://img.shop.example/e3b/fa9/adf5/ff06/6035/8faf/49d0/1130eebad20242ac110003.jpg"
                ),
                CarouselUiModel(
                    id = "10",
                    variantName = "芝麻起司",
                    imgUrl = "https://img.shop.example/34d/976/78fd/6d05/d0c4/21d4/2ce1/11c5ee9a690242ac110004.jpg"
                )
            ),
            listOf(
                CarouselUiModel(
                    id = "1",
                    imgUrl = "https://img.shop.example/913/220/5d45/6ead/5058/2cd4/4ac9/11eaeeb2fe0242ac110004.png?_ex=1000x1000"
                )
            ),
            listOf(
                CarouselUiModel(
                    id = "1",
                    variantName = "奧地利皇家起司",
                    imgUrl = "https://img.shop.example/131/31b/0855/289c/0038/d35e/e3df/114feabfa40242ac110003.jpg?_ex=1000x1000"
                )
            ),
            listOf(
                CarouselUiModel(
                    id = "1",
                    variantName = "奧地利皇家起司",
                    imgUrl = "https://img.shop.example/131/31b/0855/289c/0038/d35e/e3df/114feabfa40242ac110003.jpg?_ex=1000x1000"
                ),
                CarouselUiModel(
                    id = "2",
                    variantName = "鮮芋頭起司",
                    imgUrl = "https://img.shop.example/e57/eae/5d7c/c458/6070/d382/e4ad/115fea9de10242ac110005.jpg?_ex=1000x1000"
                ),
                CarouselUiModel(
                    id = "3",
                    variantName = "真檸檬起司",
                    imgUrl = "https://img.shop.example/f22/804/2b2b/d3f2/703d/191d/9fef/1117ef8a640242ac110005.jpg"
                )
            ),
            listOf(
                CarouselUiModel(
                    id = "1",
                    imgUrl = "https://img.shop.example/bca/1ae/04a1/f559/f01a/ba4b/6a2a/1193ed84e60242ac110004.png?_ex=1000x1000"
                ),
                CarouselUiModel(
                    id = "2",
                    imgUrl = "https://img.shop.example/913/220/5d45/6ead/5058/2cd4/4ac9/11eaeeb2fe0242ac110004.png?_ex=1000x1000"
                ),
                CarouselUiModel(
                    id = "3",
                    imgUrl = "https://img.shop.example/9c8/430/fb15/ca78/8070/2cbb/4a82/114eeeb2fe0242ac110004.png?_ex=1000x1000"
                )
            )
        )
}
