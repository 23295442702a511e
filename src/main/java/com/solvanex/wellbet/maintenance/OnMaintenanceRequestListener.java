package com.solvanex.wellbet.maintenance;

import com.solvanex.wellbet.model.maintenance.MaintenanceResponseData;

/**
 * Callbacks for MaintenanceRequest: parsed data, server error code, or connection failure.
 */
public interface OnMaintenanceRequestListener {

    void onMaintenanceRequestSuccess(MaintenanceResponseData responseData);
    void onMaintenanceRequestFail(String errorCode);
    void onMaintenanceRequestConnectionLost();
}
