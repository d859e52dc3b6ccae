package com.welnorex.zss.model;

/**
 * Reply type of api/seven_day_welfare/. Nothing calls that endpoint or reads its data, so no
 * field is declared; Gson ignores whatever keys the server sends.
 */
public class GetSevenDayRewardsModel {
}
