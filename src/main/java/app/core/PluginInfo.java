/*
 * Carries a plugin's id and class name across Android parcels and can create an object of the
 * named class by reflection. Parcelling writes the two strings and reads them back in the same
 * order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes a plugin by its id and class name.
 */

public class PluginInfo implements Parcelable{

    /**
     * Creator is used as a raw type, so createFromParcel returns Object and callers have to cast
     * the result to PluginInfo.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return createPluginInfo(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createPluginInfoArray(size);
        }

        public PluginInfo createPluginInfo(Parcel parcel) {
            return new PluginInfo(parcel);
        }

        public PluginInfo[] createPluginInfoArray(int size) {
            return new PluginInfo[size];
        }

    };

    public String id;
    public String pluginName;


    public PluginInfo() {
    }

    /**
     * Plugin identifier.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }


    public PluginInfo(Parcel parcel) {
        this();
        // readFromParcel reads id and then pluginName, the same order that writeToParcel writes
        // them; changing one order without the other would swap the two fields.
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getPluginName());
    }

    /**
     * Initializes this instance from a parcel written by writeToParcel.
     */

    public void readFromParcel(Parcel parcel){
        setId(parcel.readString());
        setPluginName(parcel.readString());
    }


    /**
     * Loads the class named by pluginName and calls its no-argument constructor. The loaded class
     * must be PluginInfo or a subclass, or the cast throws a ClassCastException, which is not
     * caught here. The method returns null when pluginName is null, or when the class cannot be
     * found, instantiated or accessed; those failures are only printed.
     */
    public PluginInfo instantiatePlugin() {
        PluginInfo plugin = null;
        if(pluginName != null){
            try {
                Class<?> pluginClass = Class.forName(pluginName);
                plugin = (PluginInfo) pluginClass.newInstance();

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return plugin;
    }

}
