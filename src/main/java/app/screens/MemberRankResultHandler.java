/*
 * Reads the rank code from a member ranking result and publishes it to UserProfile: on success it
 * posts the mapped rank, stores the full result and posts hasRank true; otherwise it posts only
 * hasRank false.
 */
package app.screens;

import com.valvilio.rakutenapi.model.memberinfo.Body;
import com.valvilio.rakutenapi.model.memberinfo.Data;
import com.valvilio.rakutenapi.model.memberinfo.MemberRankingInfo;
import com.valvilio.rakutenapi.model.memberinfo.MemberRankingInfoResult;
import com.valvilio.rakutenapi.model.memberinfo.Rank;

import app.memberrank.MemberRankMapperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MemberRankResultHandler implements Function1<Object, Unit> {
    public final UserProfile userProfile;

    public MemberRankResultHandler(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object result) {
        String rankCode;
        MemberRankingInfo memberRankingInfo;
        Data data;
        Rank rank;
        MemberRankingInfoResult memberRankingInfoResult = (MemberRankingInfoResult) result;
        // A null result and a result without a rank code end the same way, posting hasRank false
        // while memberRank and the stored result keep their earlier values.
        if (memberRankingInfoResult == null) {
            this.userProfile.getHasRank().postValue(Boolean.FALSE);
        } else {
            Body body = memberRankingInfoResult.getBody();
            // Walks body, ranking info, data and rank, stopping at the first null, so a gap at any
            // level yields a null code rather than a NullPointerException.
            if (body == null || (memberRankingInfo = body.getMemberRankingInfo()) == null || (data = memberRankingInfo.getData()) == null || (rank = data.getRank()) == null) {
                rankCode = null;
            } else {
                rankCode = rank.getRankCode();
            }
            if (rankCode != null) {
                this.userProfile.getMemberRank().postValue(MemberRankMapperKt.rankFromCode(rankCode));
                // setRankResult runs right away, while postValue delivers later, so code reacting
                // to hasRank true can already read the result.
                this.userProfile.setRankResult(memberRankingInfoResult);
                this.userProfile.getHasRank().postValue(Boolean.TRUE);
            } else {
                this.userProfile.getHasRank().postValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
