/*
 * Converts a parsed `MTAdEntity` response into the SDK's `AdEntity`. `getAdEntity` rejects
 * responses with no materials or with a ctype other than 4. It then copies the slot id and runs
 * the three builders in turn: show reports, click reports, then materials and extra data. Each
 * builder writes its list into the same `AdEntity`.
 */
package com.draralio.sdk.ui.ad.request.mt;

import android.text.TextUtils;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.entity.mt.MTAdEntity;

import java.util.ArrayList;
import java.util.List;

public class MTAdResponseHelper {

    public static AdEntity getAdEntity(String clientId, MTAdEntity entity) {
        // `entity` itself must be non-null; a null or empty material list returns null so the
        // caller reports "no ad".
        if (entity.getMtls() == null || entity.getMtls().size() <= 0) {
            return null;
        }
        // Only ctype 4 is accepted; every other value returns null before any `AdEntity` is built.
        if (4 != entity.getCtype()) {
            return null;
        }
        AdEntity adEntity = new AdEntity();
        adEntity.setAdSlotId(String.valueOf(entity.getPid()));
        createShowReport(entity, adEntity);
        createClickReport(entity, adEntity);
        createMaterials(entity, adEntity);
        return adEntity;
    }


    public static void createShowReport(MTAdEntity mtAdEntity, AdEntity adEntity) {
        List<AdEntity.AdReportEntity> showReport = new ArrayList<>();
        // The tview URL goes first, then `monitor_url` in reverse, e.g. [a, b, c] gives tview, c,
        // b, a. Null URLs are still added, and `reportShow` skips them. A list, possibly empty, is
        // always set.
        if (mtAdEntity.getTview() != null) {
            AdEntity.AdReportEntity report = new AdEntity.AdReportEntity();
            report.setUrl(mtAdEntity.getTview());
            showReport.add(report);
        }
        List<String> monitor_url = mtAdEntity.getMonitor_url();
        if (monitor_url != null) {
            for (int i = monitor_url.size() - 1; i >= 0; i--) {
                String url = monitor_url.get(i);
                AdEntity.AdReportEntity report = new AdEntity.AdReportEntity();
                report.setUrl(url);
                showReport.add(report);
            }
        }
        adEntity.setShowReports(showReport);
    }

    public static void createClickReport(MTAdEntity mtAdEntity, AdEntity adEntity) {
        List<String> click_m_url = mtAdEntity.getClick_m_url();
        // When there are no click URLs, `setClickReport` is never called, unlike show reports,
        // which always get a list.
        if (click_m_url == null || click_m_url.size() <= 0) {
            return;
        }
        List<AdEntity.AdReportEntity> clickReport = new ArrayList<>();
        for (String url : click_m_url) {
            AdEntity.AdReportEntity report = new AdEntity.AdReportEntity();
            report.setUrl(url);
            clickReport.add(report);
        }
        adEntity.setClickReport(clickReport);
    }

    public static void createMaterials(MTAdEntity mtAdEntity, AdEntity adEntity) {
        List<AdEntity.Material> materials = new ArrayList<>();
        // 添加 extdata
        String ext = mtAdEntity.getExt_data();
        if (!TextUtils.isEmpty(ext)) {
            // Extra data is parsed only from a non-empty string; otherwise it is left unset.
            adEntity.setExtraData(ExtraData.parse(ext));
        }
        for (MTAdEntity.Metarial mt : mtAdEntity.getMtls()) {
            AdEntity.Material mat = new AdEntity.Material();
            mat.setTitle(mt.getP0());
            String subTitle = mt.getP1();
            // The subtitle falls back to p5 when p1 is null or empty, e.g. p1 "" and p5 "x" gives
            // "x".
            if (TextUtils.isEmpty(subTitle)) {
                subTitle = mt.getP5();
            }
            mat.setSubTitle(subTitle);
            mat.setImg(mt.getP6());
            mat.setLand(mt.getP9());
            mat.setDownloadUrl(mt.getP11());
            mat.setVideo(mt.getP16());
            mat.setDeeplink(mt.getP19());
            materials.add(mat);
        }
        adEntity.setMaterials(materials);
    }

}
