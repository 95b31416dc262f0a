/*
 * Names the in-app products the game can buy; getSku gives each product's store id string.
 */
package com.norranor.tile.master.blast.free.match.base.billing;

public enum Sku {
    /**
     * The in-app product that removes interstitial ads.
     */
    DEFAULT_SKU("remove_ads");

    private final String sku;

    Sku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
