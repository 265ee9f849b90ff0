/*
 * Gson model of a response body that holds two DataItem lists under the JSON keys "mod" and
 * "livery"; a list stays null when its key is absent from the JSON.
 */
package com.teltavel.busid.mod.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("mod")
    private List<DataItem> modList;

    @SerializedName("livery")
    private List<DataItem> liveryList;

    public List<DataItem> getModList() {
        return modList;
    }

    public void setModList(List<DataItem> modList) {
        this.modList = modList;
    }

    public List<DataItem> getLiveryList() {
        return liveryList;
    }

    public void setLiveryList(List<DataItem> liveryList) {
        this.liveryList = liveryList;
    }
}
