/*
 * User account snapshot: name, id, email, two state codes, and balance, recharge and consume
 * totals kept twice, once plainly and once as official figures.
 */
package com.norvania.dpaysdk.entity;

public final class DPayUser {
    public String userName;
    public int id;
    public int ustate;
    public String email;
    public int estate;
    public float balance;
    public float rechargeTotal;
    public float consumeTotal;
    public float officialBalance;
    public float officialRechargeTotal;
    public float officialConsumeTotal;

    /**
     * Produces semicolon-separated key=value pairs such as userName=u1;id=7;ustate=0; estate comes
     * after consumeTotal rather than beside email, and a null name or email prints as null.
     */
    @Override
    public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("userName=").append(userName);
		sb.append(";id=").append(id);
		sb.append(";ustate=").append(ustate);
		sb.append(";email=").append(email);
        sb.append(";balance=").append(balance);
        sb.append(";rechargeTotal=").append(rechargeTotal);
        sb.append(";consumeTotal=").append(consumeTotal);
		sb.append(";estate=").append(estate);
		sb.append(";officialBalance=").append(officialBalance);
		sb.append(";officialRechargeTotal=").append(officialRechargeTotal);
		sb.append(";officialConsumeTotal=").append(officialConsumeTotal);
        return sb.toString();
    }
}
