/*
 * Builds an Intent from XML attributes during inflation and adds it, with a separately kept type
 * string, to the element's equality, hash and text form. inflate reads five attributes from
 * IntentStyleable.INTENT: package, class name, action, data and type, expanding ${applicationId}
 * in package, data and type. The Intent is created on first write, so after inflate it is never
 * null, while a freshly constructed element has none.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

public final class IntentElement extends InflatableElement {

    /**
     * Type string from attribute index 3, stored apart from the intent and included in equals and
     * hashCode.
     */
    public String dataType;

    public Intent intent;

    public IntentElement(ElementOwner owner) {
        super(owner);
    }

    /**
     * Returns null for null input; otherwise substitutes the context's package name for the
     * ${applicationId} placeholder, e.g. "${applicationId}.files" becomes "<package>.files".
     */
    public static String expandApplicationId(Context context, String value) {
        if (value != null) {
            return StringOps.replace(value,
                    "${applicationId}",
                    context.getPackageName());
        }
        return null;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof IntentElement) || !super.equals(other)) {
            return false;
        }
        Intent current = this.intent;
        // Intents compare with filterEquals, so action, data, type, package, component and
        // categories matter while extras are ignored; a null intent only matches another null one.
        if (!(current != null ? current.filterEquals(((IntentElement) other).intent) : ((IntentElement) other).intent == null) || !fx0.d(this.dataType, ((IntentElement) other).dataType)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        Intent current = this.intent;
        int dataHash = 0;
        // Mirrors equals: filterHashCode fits filterEquals, and a null intent or type adds 0,
        // giving ((super*31)+intentHash)*31+typeHash.
        int filterHashCode = (hashCode + (current != null ? current.filterHashCode() : 0)) * 31;
        String type = this.dataType;
        if (type != null) {
            dataHash = type.hashCode();
        }
        return filterHashCode + dataHash;
    }

    @Override
    public void inflate(Context context, AttributeSet attributeSet) {
        super.inflate(context, attributeSet);
        TypedArray attributes =
                context.getResources().obtainAttributes(attributeSet, IntentStyleable.INTENT);
        // Index 4 is the package; setPackage runs even when it is null, clearing any package set
        // before.
        String targetPackage =
                expandApplicationId(context, attributes.getString(4));
        Intent packageTarget = this.intent;
        if (packageTarget == null) {
            packageTarget = new Intent();
            this.intent = packageTarget;
        }
        packageTarget.setPackage(targetPackage);
        String className = attributes.getString(0);
        if (className != null) {
            // A leading dot makes the class relative to the app package, e.g. ".Main" in package
            // a.b becomes a.b.Main.
            String fullClassName =
                    className.charAt(0) == '.' ? context.getPackageName() + className :
                            className;
            ComponentName componentName = new ComponentName(context, fullClassName);
            Intent componentTarget = this.intent;
            if (componentTarget == null) {
                componentTarget = new Intent();
                this.intent = componentTarget;
            }
            componentTarget.setComponent(componentName);
        }
        // The action is set unconditionally, so a missing attribute resets it to null.
        String action = attributes.getString(1);
        Intent actionTarget = this.intent;
        if (actionTarget == null) {
            actionTarget = new Intent();
            this.intent = actionTarget;
        }
        actionTarget.setAction(action);
        String data = expandApplicationId(context,
                attributes.getString(2));
        // Data is only set when present, so an earlier data uri survives a missing attribute.
        if (data != null) {
            Uri dataUri = Uri.parse(data);
            Intent dataTarget = this.intent;
            if (dataTarget == null) {
                dataTarget = new Intent();
                this.intent = dataTarget;
            }
            dataTarget.setData(dataUri);
        }
        this.dataType =
                expandApplicationId(context, attributes.getString(3));
        // Recycled after the last read; the TypedArray must not be touched afterwards.
        attributes.recycle();
    }

    public String toString() {
        ComponentName componentName = null;
        Intent current = this.intent;
        if (current != null) {
            componentName = current.getComponent();
        }
        StringBuilder builder = new StringBuilder(super.toString());
        // The component class takes priority; the action is shown only without a component, and
        // nothing is appended if both are absent.
        if (componentName != null) {
            builder.append(" class=");
            builder.append(componentName.getClassName());
        } else {
            Intent fallback = this.intent;
            String action = fallback != null ? fallback.getAction() : null;
            if (action != null) {
                builder.append(" action=");
                builder.append(action);
            }
        }
        return builder.toString();
    }
}
