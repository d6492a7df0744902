package app.core;

import java.util.Map;

/** An interface declaring support for configuration. */
public interface Configurable
{
   /** Configure using given map. */
   public void setConfiguration(Map<String,Object> configuration);
}
