/*
 * Callback that receives fetched member ID info, which may be null.
 */
package com.valvilio.shopping.memberservice

interface GetMemberIdInfoListener {
    fun onMemberIdInfoReceived(memberIdInfo: MemberIdInfo?)
}
