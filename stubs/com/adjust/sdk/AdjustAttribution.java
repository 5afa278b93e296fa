// Stand-in for the Adjust SDK's attribution: see Adjust.
package com.adjust.sdk;

public class AdjustAttribution {
    public final String network;
    public final String campaign;

    AdjustAttribution(String campaign) {
        this.network = campaign.isEmpty() ? "Organic" : "Campaign";
        this.campaign = campaign;
    }

    @Override
    public String toString() {
        return "network:" + network + " campaign:" + campaign;
    }
}
