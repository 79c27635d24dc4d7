/*
 * Updates the member's profile with a POST to the GlobalMemberInformation Update endpoint,
 * authorized by an OAuth2 header that GMHeaderUtils builds from the builder's token. The Builder
 * collects profile fields through chained setters or its public fields, and build() copies them
 * into form parameters, most under pr_-prefixed names. Gender and nickname are added only when
 * given, while every other field is handed to setPostParam even when null. Gson maps the JSON
 * reply onto GMUserMemberUpdateResult.
 */
package jp.co.valvilio.api.globalmall.io;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMUserMemberUpdateResult;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONException;

public class GMUserMemberUpdateRequest extends  BaseRequest<GMUserMemberUpdateResult> {

    private GMUserMemberUpdateRequest(Settings settings, Response.Listener<GMUserMemberUpdateResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * As with the member info request, an empty body makes Gson return null rather than an empty
     * result.
     */
    @Override
    public GMUserMemberUpdateResult parseResponse(String response) throws JSONException, VolleyError {
        Gson gson = new Gson();
        GMUserMemberUpdateResult result = gson.fromJson(response, GMUserMemberUpdateResult.class);
        return result;
    }

    public static class Builder extends GMRequestBuilder<Builder> {

        public final String accessToken;
        public final String mallId;
        /**
         * username and password have no setters; callers set them by assigning these public fields
         * directly before build().
         */
        public String username;
        public String email;
        public String lastName;
        public String firstName;
        public String nickname;
        public String birthYear;
        public String birthMonth;
        public String birthDay;
        /**
         * This field is a primitive, so 0 cannot mean unset; genderSet records whether setGender
         * was called.
         */
        public int gender;
        public boolean genderSet = false;
        public String password;

        /**
         * A null token becomes an empty string so the header never reads "OAuth2 null"; mallId is
         * kept as given and sent under the key mallId.
         */
        public Builder(String accessToken, String mallId) {
            super();
            if (accessToken == null) {
                this.accessToken = "";
            } else {
                this.accessToken = accessToken;
            }
            this.mallId = mallId;
        }

        /**
         * Set email
         * @param email email
         * @return builder
         */

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * Set last name
         * @param lastName last name
         * @return builder
         */
        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        /**
         * Set first name
         * @param firstName first name
         * @return builder
         */
        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        /**
         * Set nickname
         * @param nickname nickname
         * @return builder
         */
        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Set birth year
         * @param birthYear birth year
         * @return builder
         */
        public Builder setBirthYear(String birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        /**
         * Set birth month
         * @param birthMonth birth month
         * @return builder
         */
        public Builder setBirthMonth(String birthMonth) {
            this.birthMonth = birthMonth;
            return this;
        }

        /**
         * Set birth day; like the other birth fields, it is a string sent unchanged, here as
         * pr_dob_dd.
         */
        public Builder setBirthDay(String birthDay) {
            this.birthDay = birthDay;
            return this;
        }

        /**
         * Set gender
         * @param gender gender
         * @return builder
         */
        public Builder setGender(int gender) {
            // Setting the flag here is what makes build() send pr_gender; assigning the public
            // gender field directly does not.
            this.gender = gender;
            this.genderSet = true;
            return this;
        }

        public GMUserMemberUpdateRequest build(Response.Listener<GMUserMemberUpdateResult> listener, Response.ErrorListener errorListener) {
            String url = buildUrl("engine/api/GlobalMemberInformation/Update");

            Settings set = GMHeaderUtils.buildSettings(Request.Method.POST, url, "OAuth2 " + accessToken);
            set.setPostParam("username", username);
            set.setPostParam("password", password);
            set.setPostParam("pr_email", email);
            set.setPostParam("pr_last_name", lastName);
            set.setPostParam("pr_first_name", firstName);
            set.setPostParam("mallId", mallId);
            set.setPostParam("pr_dob_yyyy", birthYear);
            set.setPostParam("pr_dob_mm", birthMonth);
            set.setPostParam("pr_dob_dd", birthDay);
            // For example, setGender(0) sends pr_gender "0", while never calling setGender leaves
            // the parameter out altogether.
            if (genderSet) {
                set.setPostParam("pr_gender", String.valueOf(gender));
            }

            // Null and empty nicknames are both left out, so an empty nickname is never sent.
            if (!TextUtils.isEmpty(nickname)) {
                set.setPostParam("pr_nickname", nickname);
            }
            return new GMUserMemberUpdateRequest(set, listener, errorListener);
        }
    }
}
