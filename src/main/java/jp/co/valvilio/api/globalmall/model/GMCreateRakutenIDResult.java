package jp.co.valvilio.api.globalmall.model;

/**
 * Answer of GlobalMemberInformation/CreateMember; its content is not read.
 */
public class GMCreateRakutenIDResult {
}
