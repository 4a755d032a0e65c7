// Stand-in for the upgrade SDK's (com.weltetia.sdk.jdupgrade) listener of an upgrade's progress.
package com.weltetia.sdk.jdupgrade;

public interface UpgradeEventListener {
    void onMessage(String message);

    void onDownloadStart(boolean isSilence);

    void onDownloadFinish(boolean isSilence);

    void onShowRemindDialog(RemindType remindType, UpgradeType upgradeType);

    void onCloseRemindDialog(RemindType remindType, UpgradeType upgradeType);
}
