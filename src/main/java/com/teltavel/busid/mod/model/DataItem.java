/*
 * One entry with image, mod and name strings and an int id. Gson reads it from JSON using the key
 * names below, and Android passes it between screens as a Parcelable.
 */
package com.teltavel.busid.mod.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class DataItem implements Parcelable {

    @SerializedName("image")
    private String image;

    @SerializedName("mod")
    private String mod;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    public DataItem(String image, String mod, String name, int id) {
        this.image = image;
        this.mod = mod;
        this.name = name;
        this.id = id;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: image, mod, name, then id. Changing
     * one order without the other would shift every value into the wrong field.
     */
    protected DataItem(Parcel in) {
        image = in.readString();
        mod = in.readString();
        name = in.readString();
        id = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild DataItem objects and arrays from a
     * Parcel.
     */
    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };

    public String getImage() {
        return image;
    }

    public String getMod() {
        return mod;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Builds a new pretty-printing Gson on every call and prints the item with its JSON key
        // names rather than the field names.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this, DataItem.class);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(mod);
        dest.writeString(name);
        dest.writeInt(id);
    }
}
