/*
 * Holds the two integer arguments of the song detail screen, "idCancao" and "idLista", and
 * converts them between this object, a Bundle and a SavedStateHandle. fromBundle and
 * fromSavedStateHandle always fill both keys, defaulting to 0, so the getters of instances made
 * that way always have a value. The Builder starts from a copy of another instance or from scratch
 * and fills values through setters. equals and hashCode cover both ids.
 */
package bnc.technology.cancoesdeninar.ui.detalhescancao;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DetalhesCancaoFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its boxed Integer value.
   */
  private final HashMap arguments = new HashMap();

  private DetalhesCancaoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DetalhesCancaoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DetalhesCancaoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DetalhesCancaoFragmentArgs __result = new DetalhesCancaoFragmentArgs();
    bundle.setClassLoader(DetalhesCancaoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("idCancao")) {
      int idCancao;
      idCancao = bundle.getInt("idCancao");
      __result.arguments.put("idCancao", idCancao);
    } else {
      // A missing key becomes 0. For example, a bundle holding only idLista=1 yields idCancao=0
      // and idLista=1.
      __result.arguments.put("idCancao", 0);
    }
    if (bundle.containsKey("idLista")) {
      int idLista;
      idLista = bundle.getInt("idLista");
      __result.arguments.put("idLista", idLista);
    } else {
      __result.arguments.put("idLista", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DetalhesCancaoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DetalhesCancaoFragmentArgs __result = new DetalhesCancaoFragmentArgs();
    if (savedStateHandle.contains("idCancao")) {
      int idCancao;
      // get returns the stored object, which is unboxed into an int when assigned here.
      idCancao = savedStateHandle.get("idCancao");
      __result.arguments.put("idCancao", idCancao);
    } else {
      __result.arguments.put("idCancao", 0);
    }
    if (savedStateHandle.contains("idLista")) {
      int idLista;
      idLista = savedStateHandle.get("idLista");
      __result.arguments.put("idLista", idLista);
    } else {
      __result.arguments.put("idLista", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getIdCancao() {
    return (int) arguments.get("idCancao");
  }

  @SuppressWarnings("unchecked")
  public int getIdLista() {
    return (int) arguments.get("idLista");
  }

  @SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("idCancao")) {
      int idCancao = (int) arguments.get("idCancao");
      __result.putInt("idCancao", idCancao);
    } else {
      __result.putInt("idCancao", 0);
    }
    if (arguments.containsKey("idLista")) {
      int idLista = (int) arguments.get("idLista");
      __result.putInt("idLista", idLista);
    } else {
      __result.putInt("idLista", 0);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("idCancao")) {
      int idCancao = (int) arguments.get("idCancao");
      __result.set("idCancao", idCancao);
    } else {
      __result.set("idCancao", 0);
    }
    if (arguments.containsKey("idLista")) {
      int idLista = (int) arguments.get("idLista");
      __result.set("idLista", idLista);
    } else {
      __result.set("idLista", 0);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DetalhesCancaoFragmentArgs that = (DetalhesCancaoFragmentArgs) object;
    // Two instances differ if one holds a key the other lacks. Only then are the values compared.
    if (arguments.containsKey("idCancao") != that.arguments.containsKey("idCancao")) {
      return false;
    }
    if (getIdCancao() != that.getIdCancao()) {
      return false;
    }
    if (arguments.containsKey("idLista") != that.arguments.containsKey("idLista")) {
      return false;
    }
    if (getIdLista() != that.getIdLista()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getIdCancao();
    // Combines both ids with the usual multiplier of 31, matching the fields that equals compares.
    result = 31 * result + getIdLista();
    return result;
  }

  @Override
  public String toString() {
    return "DetalhesCancaoFragmentArgs{"
        + "idCancao=" + getIdCancao()
        + ", idLista=" + getIdLista()
        + "}";
  }

  /**
   * Starts empty or with a copy of an existing instance's map. build copies the map again, so one
   * Builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(DetalhesCancaoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public DetalhesCancaoFragmentArgs build() {
      DetalhesCancaoFragmentArgs result = new DetalhesCancaoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIdCancao(int idCancao) {
      this.arguments.put("idCancao", idCancao);
      return this;
    }

    @NonNull
    public Builder setIdLista(int idLista) {
      this.arguments.put("idLista", idLista);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getIdCancao() {
      // Returns the value given to setIdCancao or copied from the original. There is no 0 default
      // here, so a value must have been supplied one of those ways.
      return (int) arguments.get("idCancao");
    }

    @SuppressWarnings("unchecked")
    public int getIdLista() {
      return (int) arguments.get("idLista");
    }
  }
}
