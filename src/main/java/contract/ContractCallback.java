/*
 * Declares no members of its own and only inherits TargetListener.
 */
package contract;

import target.TargetListener;

public interface ContractCallback extends TargetListener {

}
