/*
 * Reads the login reply body into uin, the six float totals, ustatus, email and estatus. parseBody
 * fills them only for a SUCCESS reply; the getters just return what it stored.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends BaseResponse {

	/**
	 * If BaseResponse calls parseBody from its constructor, the fields below must keep having no
	 * initializers. An initializer would run after super returns and overwrite the parsed value.
	 */
	public LoginResponse(ResponsePacket response) {
        super(response);
    }

    /**
     * Uses the same keys as RegisterResponse, read in a different order. Keep both classes in
     * step if the body format changes.
     */
    private int uin;
    private float presentTotal;
    private float consumeTotal;
    private float rechargeTotal;
    private float officePresent;
    private float officeConsume;
    private float officeRecharge;
    private int ustatus;
    private String email;
    private int estatus;

    /**
     * 0 unless the reply was SUCCESS and carried uin.
     */
    public final int getUin() {
		return uin;
	}

	@Override
	final void parseBody(String content) {
		try {
			// Every field keeps its Java default (0, 0.0f or null) unless the result code is
			// SUCCESS. If the body is not valid JSON, the constructor throws before any field is
			// assigned, so all defaults remain.
			if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);
                // Missing keys read as their defaults, so a SUCCESS body of {} leaves every number
                // 0.
                this.uin = JsonUtils.optInt(json, "uin", 0);
				// Amounts are floats, so large or fractional totals may round. An absent key reads
				// as 0.
				this.presentTotal = JsonUtils.optFloat(json, "present_total", 0);
				this.consumeTotal = JsonUtils.optFloat(json, "consume_total", 0);
				this.rechargeTotal = JsonUtils.optFloat(json, "recharge_total", 0);
				this.officePresent = JsonUtils.optFloat(json, "office_present", 0);
                this.officeConsume = JsonUtils.optFloat(json, "office_consume", 0);
                this.officeRecharge = JsonUtils.optFloat(json, "office_recharge", 0);
                this.ustatus = JsonUtils.optInt(json, "ustatus", 0);
                // An absent email reads as "", while a non-SUCCESS reply leaves null, so callers
                // must handle both.
                this.email = JsonUtils.optString(json, "email", "");
                this.estatus = JsonUtils.optInt(json, "estatus", 0);
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    public final float getPresentTotal() {
        return this.presentTotal;
    }

    public final float getConsumeTotal() {
        return this.consumeTotal;
    }

    public final float getRechargeTotal() {
        return this.rechargeTotal;
    }

    public final float getOfficePresent() {
        return this.officePresent;
    }

    public final float getOfficeConsume() {
        return this.officeConsume;
    }

    public final float getOfficeRecharge() {
        return this.officeRecharge;
    }

    public final int getUstatus() {
        return this.ustatus;
    }

    public final int getEstatus() {
        return this.estatus;
    }

    public final String getEmail() {
        return this.email;
    }
	
}
