/*
 * Carries one required navigation argument, a SoruCevap_Modul under the key "SoruCevap", between
 * screens. An instance is read from a Bundle or SavedStateHandle, or made with the nested Builder,
 * and can be written back to either form. Every path keeps the value in a private HashMap keyed by
 * the argument name. Reading throws IllegalArgumentException when the value is missing or null,
 * and the Bundle paths also throw UnsupportedOperationException at run time if SoruCevap_Modul is
 * neither Parcelable nor Serializable.
 */
package com.cyroza.robot;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class Mesaj_duzenle_FragmentArgs implements NavArgs {
  /**
   * Holds at most one entry, "SoruCevap" mapped to a SoruCevap_Modul. The getters, equals and
   * hashCode all look the value up here, so an object without the entry reads as null.
   */
  @SuppressWarnings("unused")

  private final HashMap arguments = new HashMap();

  /**
   * Starts empty for fromBundle and fromSavedStateHandle, which fill the map themselves or throw.
   */
  private Mesaj_duzenle_FragmentArgs() {
  }

  /**
   * Used by Builder.build. putAll copies the builder's entries, so later setSoruCevap calls on
   * that builder leave an object already built unchanged.
   */
  @SuppressWarnings("unused")
  private Mesaj_duzenle_FragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")

  public static Mesaj_duzenle_FragmentArgs fromBundle(@NonNull Bundle bundle) {
    Mesaj_duzenle_FragmentArgs __result = new Mesaj_duzenle_FragmentArgs();
    // Setting the class loader first lets the Bundle unmarshal SoruCevap_Modul with the app's own
    // classes when get is called.
    bundle.setClassLoader(Mesaj_duzenle_FragmentArgs.class.getClassLoader());
    if (bundle.containsKey("SoruCevap")) {
      // The test looks at the class, not the value, so it gives the same answer on every call. The
      // value is then cast and rejected if null.
      if (Parcelable.class.isAssignableFrom(SoruCevap_Modul.class) || Serializable.class.isAssignableFrom(SoruCevap_Modul.class)) {
        SoruCevap_Modul SoruCevap = (SoruCevap_Modul) bundle.get("SoruCevap");
        if (SoruCevap == null) {
          throw new IllegalArgumentException("Argument \"SoruCevap\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("SoruCevap", SoruCevap);
      } else {
        throw new UnsupportedOperationException(SoruCevap_Modul.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"SoruCevap\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Unlike fromBundle, this makes no Parcelable or Serializable check. The stored object is cast
   * directly and must be non-null.
   */
  @NonNull

  public static Mesaj_duzenle_FragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    Mesaj_duzenle_FragmentArgs __result = new Mesaj_duzenle_FragmentArgs();
    if (savedStateHandle.contains("SoruCevap")) {
      SoruCevap_Modul SoruCevap = (SoruCevap_Modul) savedStateHandle.get("SoruCevap");
      if (SoruCevap == null) {
        throw new IllegalArgumentException("Argument \"SoruCevap\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("SoruCevap", SoruCevap);
    } else {
      throw new IllegalArgumentException("Required argument \"SoruCevap\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")

  @Nullable
  public SoruCevap_Modul getSoruCevap() {
    return (SoruCevap_Modul) arguments.get("SoruCevap");
  }

  /**
   * A null value takes the Parcelable branch and is stored as a null Parcelable. With no entry the
   * Bundle comes back empty. If SoruCevap_Modul implements both interfaces, Parcelable is chosen.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("SoruCevap")) {
      SoruCevap_Modul SoruCevap = (SoruCevap_Modul) arguments.get("SoruCevap");
      if (Parcelable.class.isAssignableFrom(SoruCevap_Modul.class) || SoruCevap == null) {
        __result.putParcelable("SoruCevap", (Parcelable) Parcelable.class.cast(SoruCevap));
      } else if (Serializable.class.isAssignableFrom(SoruCevap_Modul.class)) {
        __result.putSerializable("SoruCevap", (Serializable) Serializable.class.cast(SoruCevap));
      } else {
        throw new UnsupportedOperationException(SoruCevap_Modul.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Follows the same branch order as toBundle, but writes into a new SavedStateHandle under the
   * same key, which fromSavedStateHandle reads back.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("SoruCevap")) {
      SoruCevap_Modul SoruCevap = (SoruCevap_Modul) arguments.get("SoruCevap");
      if (Parcelable.class.isAssignableFrom(SoruCevap_Modul.class) || SoruCevap == null) {
        __result.set("SoruCevap", (Parcelable) Parcelable.class.cast(SoruCevap));
      } else if (Serializable.class.isAssignableFrom(SoruCevap_Modul.class)) {
        __result.set("SoruCevap", (Serializable) Serializable.class.cast(SoruCevap));
      } else {
        throw new UnsupportedOperationException(SoruCevap_Modul.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Two args objects are equal when both have or both lack the key and their values are equal by
   * SoruCevap_Modul.equals, or are both null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    Mesaj_duzenle_FragmentArgs that = (Mesaj_duzenle_FragmentArgs) object;
    if (arguments.containsKey("SoruCevap") != that.arguments.containsKey("SoruCevap")) {
      return false;
    }
    if (getSoruCevap() != null ? !getSoruCevap().equals(that.getSoruCevap()) : that.getSoruCevap() != null) {
      return false;
    }
    return true;
  }

  /**
   * Uses the 31-multiplier scheme from a start of 1. A null value gives 31, otherwise 31 plus the
   * value's hash, which stays consistent with equals.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSoruCevap() != null ? getSoruCevap().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Mesaj_duzenle_FragmentArgs{"
        + "SoruCevap=" + getSoruCevap()
        + "}";
  }

  /**
   * Mutable staging map for the arguments. build() passes it to the private constructor, which
   * copies it.
   */
  public static final class Builder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SoruCevap_Modul SoruCevap) {
      if (SoruCevap == null) {
        throw new IllegalArgumentException("Argument \"SoruCevap\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SoruCevap", SoruCevap);
    }

    /**
     * Copies the map entries but not the SoruCevap_Modul object, so both builders and args share
     * the same instance.
     */
    public Builder(@NonNull Mesaj_duzenle_FragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public Mesaj_duzenle_FragmentArgs build() {
      Mesaj_duzenle_FragmentArgs result = new Mesaj_duzenle_FragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSoruCevap(@NonNull SoruCevap_Modul SoruCevap) {
      if (SoruCevap == null) {
        throw new IllegalArgumentException("Argument \"SoruCevap\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SoruCevap", SoruCevap);
      return this;
    }

    @SuppressWarnings("unchecked")

    @Nullable
    public SoruCevap_Modul getSoruCevap() {
      return (SoruCevap_Modul) arguments.get("SoruCevap");
    }
  }
}
