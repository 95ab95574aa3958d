/*
 * Computes, on demand, one of three values for a GeneratedDescriptor, chosen by kind. Kind 0 gives
 * the child serializers of the owner's generated serializer. Kind 1 gives the descriptors of its
 * type-parameter serializers. Any other kind gives a hash code built from the owner and its
 * typeParameterDescriptors value.
 */
package appstate;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import descriptors.Descriptor;

import serializers.ReflectedType;

public final class SerializerLazy implements Function0 {

    /**
     * The descriptor whose generatedSerializer and typeParameterDescriptors are read; it may have
     * no generated serializer.
     */
    public final GeneratedDescriptor owner;
    public final int kind;

    public SerializerLazy(GeneratedDescriptor owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReflectedType[] childSerializers;
                GenericSerializer serializer = this.owner.generatedSerializer;
                // A missing generated serializer and a null child array both fall back to the
                // shared EMPTY_SERIALIZERS.
                if (serializer == null || (childSerializers = serializer.childSerializers()) == null) {
                    return SerializerHelper.EMPTY_SERIALIZERS;
                }
                return childSerializers;
            case 1:
                ArrayList list;
                ReflectedType[] typeParametersSerializers;
                GenericSerializer generated = this.owner.generatedSerializer;
                if (generated == null || (typeParametersSerializers = generated.typeParametersSerializers()) == null) {
                    // With no serializer or no type parameters the list stays null, and that null
                    // goes to toDescriptorArray unchanged.
                    list = null;
                } else {
                    // Sized to the array and filled in the same order, so two type-parameter
                    // serializers give a two-element list of their descriptors.
                    list = new ArrayList(typeParametersSerializers.length);
                    for (ReflectedType item : typeParametersSerializers) {
                        list.add(item.getDescriptor());
                    }
                }
                return SerializerHelper.toDescriptorArray(list);
            default:
                GeneratedDescriptor owner = this.owner;
                // The hash reads typeParameterDescriptors through getValue, so it uses whatever
                // that holder yields at call time.
                return SerializerHelper.hashCodeOf(owner, (Descriptor[]) owner.typeParameterDescriptors.getValue());
        }
    }
}
