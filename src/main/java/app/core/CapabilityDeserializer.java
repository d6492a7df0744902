/*
 * A Gson deserializer that builds a Capability from a JSON object, using its "capability" string
 * to choose which class the "capabilityData" element is decoded into.
 */
package app.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CapabilityDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement je, Type type, JsonDeserializationContext context) throws JsonParseException
    {
        // Delegates, so callers get the typed Capability from parseCapability directly.
        return parseCapability(je, type, context);
    }

    public Capability parseCapability(JsonElement je, Type type, JsonDeserializationContext context) throws JsonParseException
    {
        Capability capability = new Capability();
        Class<?> clazz;
        final JsonObject jsonObject = je.getAsJsonObject();
        // A missing "capability" key makes get return null, and this line then throws a
        // NullPointerException.
        capability.setCapability(jsonObject.get("capability").getAsString());
        final JsonElement capabilityData = jsonObject.get("capabilityData");
        AccountType accountType;

        try
        {
            // valueOf needs an exact, case-sensitive constant name, and anything else falls back
            // to unspecified. For example, "billpay" maps to BillPayCapabilityData, but "BillPay"
            // maps to plain CapabilityData.
            accountType = AccountType.valueOf(capability.getCapability());
        }
        catch(IllegalArgumentException e)
        {
            accountType = AccountType.unspecified;
        }

        switch(accountType)
        {
            case balance:
                clazz =  AccountDetails.class;
                break;
            case billpay:
                clazz =  BillPayCapabilityData.class;
                break;
            case transfer:
                clazz =  TransferCapabilityData.class;
                break;
            case checkdeposit:
                clazz =  CheckDepositCapabilityData.class;
                break;
            case cashaccess:
                clazz =  CashAccessCapabilityData.class;
                break;
            case creditcard:
                clazz =  CreditCardCapabilityData.class;
                break;
            default:
                clazz =  CapabilityData.class;
                break;
        }

        // Nested decoding goes through the context so that Gson's registered adapters apply to the
        // chosen class.
        capability.setCapabilityData(context.deserialize(capabilityData, clazz));

        return capability;
    }
}
