package com.welnorex.zss.model;

/**
 * Reply type of GET api/cash_withdrawal/. Nothing calls that endpoint or reads its data, so no
 * field is declared. The withdrawal history shown in the app comes from api/money_log/
 * (CheckMoneyLogModel) instead.
 */
public class GetWithdrawRecordModel {
}
