/*
 * Describes the navigation action R.id.action_nav_cancoes_to_detalhes_cancao, which carries the
 * arguments idCancao and idLista. A caller gets an instance from actionNavCancoesToDetalhesCancao
 * and chains the setters to fill an internal map, and the navigation component then reads
 * getActionId and getArguments, which copies that map into a Bundle.
 */
package bnc.technology.cancoesdeninar.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import bnc.technology.cancoesdeninar.R;

import java.util.HashMap;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  public static ActionNavCancoesToDetalhesCancao actionNavCancoesToDetalhesCancao() {
    return new ActionNavCancoesToDetalhesCancao();
  }

  public static class ActionNavCancoesToDetalhesCancao implements NavDirections {
    /**
     * Holds only the arguments set so far, as boxed Integers, under the same keys later used in
     * the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavCancoesToDetalhesCancao() {
    }

    @NonNull
    public ActionNavCancoesToDetalhesCancao setIdCancao(int idCancao) {
      this.arguments.put("idCancao", idCancao);
      return this;
    }

    @NonNull
    public ActionNavCancoesToDetalhesCancao setIdLista(int idLista) {
      this.arguments.put("idLista", idLista);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An id that was never set is sent as 0, so the destination always receives both keys.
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

    @Override
    public int getActionId() {
      return R.id.action_nav_cancoes_to_detalhes_cancao;
    }

    /**
     * The cast unboxes the stored value, so this expects setIdCancao to have been called; the same
     * holds for getIdLista, and for equals, hashCode and toString, which call both getters.
     */
    @SuppressWarnings("unchecked")
    public int getIdCancao() {
      return (int) arguments.get("idCancao");
    }

    @SuppressWarnings("unchecked")
    public int getIdLista() {
      return (int) arguments.get("idLista");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavCancoesToDetalhesCancao that = (ActionNavCancoesToDetalhesCancao) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the values with the usual multiplier 31, so with idCancao 2 and idLista 1 the
      // running value goes from 33 to 1024 and then to 31744 plus the action id.
      result = 31 * result + getIdCancao();
      result = 31 * result + getIdLista();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavCancoesToDetalhesCancao(actionId=" + getActionId() + "){"
          + "idCancao=" + getIdCancao()
          + ", idLista=" + getIdLista()
          + "}";
    }
  }
}
