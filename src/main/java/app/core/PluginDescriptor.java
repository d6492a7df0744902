/*
 * Carries a plugin's id and class name. It is Parcelable so it can be put into a Parcel, and it
 * can build an instance of the named class by reflection. Fields are parcelled in the fixed order
 * id, then pluginName, and readFromParcel must mirror writeToParcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PluginDescriptor implements Parcelable
{
    public static final Parcelable.Creator<PluginDescriptor> CREATOR = new Creator();
    private static final Logger log = LoggerFactory.getLogger(PluginDescriptor.class);
    public String id;
    public String pluginName;

    public PluginDescriptor ()
    {

    }

    public PluginDescriptor (Parcel parcel)
    {
        this();
        // Reads in the same order writeToParcel writes; reordering either side would swap id and
        // name.
        readFromParcel(parcel);
    }

    @Override public int describeContents ()
    {
        return 0;
    }

    //region Getter and setter methods
    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getPluginName ()
    {
        return pluginName;
    }

    public void setPluginName (String pluginName)
    {
        this.pluginName = pluginName;
    }

    //endregion

    //region Methods for Parcelable interface

    @Override public void writeToParcel (Parcel dest, int flags)
    {
        dest.writeString(getId());
        dest.writeString(getPluginName());
    }

    private void readFromParcel (Parcel source)
    {
        setId(source.readString());
        setPluginName(source.readString());
    }


    //endregion

    public PluginDescriptor instantiate ()
    {
        PluginDescriptor plugin = null;

        // Returns null when pluginName is null or when loading or instantiation fails; those
        // failures are logged, not thrown. The class needs an accessible no-argument constructor,
        // and a class that is not a PluginDescriptor throws an uncaught ClassCastException.
        if (pluginName != null)
        {
            try
            {
                plugin = (PluginDescriptor) Class.forName(pluginName).newInstance();
            }
            catch (ClassNotFoundException e)
            {
                log.error(ExceptionUtil.getSanitizedMessage(e));
            }
            catch (InstantiationException e)
            {
                log.error(ExceptionUtil.getSanitizedMessage(e));
            }
            catch (IllegalAccessException e)
            {
                log.error(ExceptionUtil.getSanitizedMessage(e));
            }
        }
        return plugin;
    }

    private static class Creator implements Parcelable.Creator<PluginDescriptor>
    {
        @Override public PluginDescriptor createFromParcel (final Parcel source)
        {
            return new PluginDescriptor(source);
        }

        @Override public PluginDescriptor[] newArray (final int size)
        {
            return new PluginDescriptor[size];
        }
    }
}
