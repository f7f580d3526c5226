/*
 * Keeps one static set of CapabilityType values that every instance shares; addCapabilities merges
 * a set into it and hasCapability tests membership.
 */
package android.ss.com.vboost.capability;

import android.ss.com.vboost.CapabilityType;

import java.util.HashSet;
import java.util.Set;

public class CapabilityRegistry {



    private static final Set<CapabilityType> capabilities = new HashSet<>();


    boolean hasCapability(CapabilityType type){
        return capabilities.contains(type);
    }

    void addCapabilities(Set<CapabilityType> capabilitySet){
        capabilities.addAll(capabilitySet);
    }
}
