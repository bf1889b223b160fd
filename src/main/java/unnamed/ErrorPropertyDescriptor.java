/*
 * Serves as a property descriptor for error entities. The constructor builds one PropertyImpl
 * owned by ErrorEntities.ERROR_CLASS with a special name and the error type, and nearly every
 * method then forwards to it. A few answers are fixed rather than forwarded: isVar and isConst
 * return false, getData returns null, and context receivers come back as an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ErrorPropertyDescriptor implements PropertyDescriptor {

    public final PropertyImpl delegate;

    public ErrorPropertyDescriptor() {
        ErrorEntities entities = ErrorEntities.INSTANCE;
        // The property belongs to the shared error class, has default access and no source
        // reference, and is named with EntityName.special.
        PropertyImpl property = PropertyImpl.create(ErrorEntities.ERROR_CLASS, 3, AccessLevels.DEFAULT, true, EntityName.special("<Error property>"), 1, SourceRef.NONE);
        // Gives the delegate the error type, passing two empty lists and two nulls, so type
        // queries forwarded to it see ERROR_TYPE.
        property.setType(ErrorEntities.ERROR_TYPE, CollectionsKt.emptyList(), null, null, CollectionsKt.emptyList());
        this.delegate = property;
    }

    @Override
    public final ReceiverParameter getDispatchReceiverParameter() {
        return this.delegate.dispatchReceiverParameter;
    }

    @Override
    public final FieldDescriptor getBackingField() {
        return this.delegate.backingField;
    }

    @Override
    public final int getModality() {
        return this.delegate.getModality();
    }

    /**
     * Fixed at false instead of being read from the delegate.
     */
    @Override
    public final boolean isVar() {
        return false;
    }

    @Override
    public final FieldDescriptor getDelegateField() {
        return this.delegate.delegateField;
    }

    @Override
    public final List getValueParameters() {
        return this.delegate.getValueParameters();
    }

    @Override
    public final boolean isLateInit() {
        return this.delegate.lateInit;
    }

    @Override
    public final boolean isExternal() {
        return this.delegate.external;
    }

    @Override
    public final boolean isSuspend() {
        return this.delegate.suspend;
    }

    @Override
    public final Object accept(DescriptorVisitor visitor, Object data) {
        // The visitor receives the delegate, not this wrapper, so visitor code sees the underlying
        // PropertyImpl.
        return visitor.visitProperty(this.delegate, data);
    }

    /**
     * Stores the collection on the delegate's field rather than on this wrapper.
     */
    @Override
    public final void setOverriddenDescriptors(Collection descriptors) {
        this.delegate.overriddenDescriptors = descriptors;
    }

    @Override
    public final AccessLevel getVisibility() {
        return this.delegate.visibility;
    }

    @Override
    public final PropertyDescriptor substitute(Substitutor substitutor) {
        // Substitution returns whatever the delegate produces, and copy below does the same, so
        // neither result is wrapped in this class.
        return this.delegate.substitute(substitutor);
    }

    @Override
    public final Declaration getContainingDeclaration() {
        return this.delegate.getContainingDeclaration();
    }

    @Override
    public final SourceRef getSource() {
        return this.delegate.getSource();
    }

    @Override
    public final Declaration getOriginalDeclaration() {
        return this.delegate.getOriginalDeclaration();
    }

    @Override
    public final PropertyGetter getGetter() {
        return this.delegate.getter;
    }

    @Override
    public final AnnotationSet getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final EntityName getName() {
        return this.delegate.getName();
    }

    @Override
    public final List getTypeParameters() {
        return this.delegate.getTypeParameters();
    }

    @Override
    public final MemberKind getKind() {
        return this.delegate.getKind();
    }

    @Override
    public final TypeRef getType() {
        return this.delegate.getType();
    }

    @Override
    public final boolean isConst() {
        return false;
    }

    @Override
    public final List getContextReceiverParameters() {
        // The delegate is still queried, but its answer is discarded and an empty list is
        // returned.
        this.delegate.getContextReceiverParameters();
        return Collections.emptyList();
    }

    @Override
    public final CallableDeclaration getReturnTypeOrNull() {
        return this.delegate.getReturnTypeOrNull();
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        return this.delegate.getOverriddenDescriptors();
    }

    @Override
    public final ArrayList getAccessors() {
        return this.delegate.getAccessors();
    }

    @Override
    public final CallableMember copy(DeclarationOwner owner, int modality, MemberKind kind) {
        return this.delegate.copy(owner, modality, kind);
    }

    @Override
    public final Object getData(DataKey key) {
        return null;
    }

    @Override
    public final boolean isLateInitialized() {
        return this.delegate.lateInitialized;
    }

    @Override
    public final ReceiverParameter getExtensionReceiver() {
        return this.delegate.extensionReceiver;
    }

    @Override
    public final int getKindCode() {
        return this.delegate.getKindCode();
    }

    @Override
    public final boolean isTailrec() {
        return this.delegate.tailrec;
    }

    @Override
    public final boolean isInfix() {
        return this.delegate.infix;
    }

    @Override
    public final PropertyDescriptor getTypeOrNull() {
        return this.delegate.getTypeOrNull();
    }
}
