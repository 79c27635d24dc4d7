package app.screens

import androidx.lifecycle.MutableLiveData
import app.bookmark2.BaseViewModel
import app.errordialog.NetworkErrorHandler
import com.valvilio.rakutenapi.model.memberinfo.MemberRankingInfoResult
import com.valvilio.shopping.appsettings.memberrank.MemberRank
import kotlinx.coroutines.Job
import repository.ProfileRepository

/**
 * The More tab's member state, shared by the profile row (BottomActions) and the points row
 * (CurrencySettingsFragment) of one Activity.
 */
class UserProfile(val repository: ProfileRepository) : BaseViewModel() {
    /** The member's joined name; empty when it could not be read. */
    val displayText = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val memberRank = MutableLiveData<MemberRank>()
    /** Whether a rank was read; the rank badge and label show only then. */
    val hasRank = MutableLiveData<Boolean>()
    /** The last rank lookup that carried a rank code; the rank screen is opened with it. */
    var rankResult: MemberRankingInfoResult? = null
    val pointsText = MutableLiveData<String>()
    val pointsLoaded = MutableLiveData<Boolean>()
    val error = MutableLiveData<NetworkErrorHandler>()

    var profileJob: Job? = null
    var rankJob: Job? = null
    var pointsJob: Job? = null
}
