/*
 * Describes the navigation action from the song grid to the song detail screen, which carries two
 * integers, "idCancao" and "idLista". A caller gets an instance from the static factory and sets
 * values with the chained setters. The navigation library then reads getActionId and getArguments
 * to perform the move. Values that were never set are written into the bundle as 0.
 */
package bnc.technology.cancoesdeninar.ui.cancoes;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import bnc.technology.cancoesdeninar.R;

import java.util.HashMap;

public class CancoesFragmentDirections {
  private CancoesFragmentDirections() {
  }

  @NonNull
  public static ActionNavCancoesToDetalhesCancao actionNavCancoesToDetalhesCancao() {
    return new ActionNavCancoesToDetalhesCancao();
  }

  public static class ActionNavCancoesToDetalhesCancao implements NavDirections {
    /**
     * Holds only the values passed to the setters. getArguments adds the 0 defaults, so a key
     * missing here is still present in the bundle it produces.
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
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Both keys are always written. For example, an action with only setIdCancao(3) yields
      // idCancao=3 and idLista=0.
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

    @Override
    public int getActionId() {
      return R.id.action_nav_cancoes_to_detalhes_cancao;
    }

    @SuppressWarnings("unchecked")
    public int getIdCancao() {
      // Reads the map directly with no default, so it expects setIdCancao to have been called.
      // equals, hashCode and toString all call it.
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
      // Combines both ids and the action id with the usual multiplier of 31. These are the same
      // three values that equals compares.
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
