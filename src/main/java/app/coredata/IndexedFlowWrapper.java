/*
 * Adapts a source Flow so that the source emits into a StateMachineInvoker wrapped around the
 * downstream collector, with kind choosing the number given to that invoker. collect builds the
 * wrapper, hands it to the source's collect with the same continuation, and then only translates
 * the return value. A suspension marker is passed up unchanged, and anything else becomes Unit.
 */
package app.coredata;

import app.flow.state.StateMachineInvoker;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlowWrapper implements Flow
{
    /**
     * Maps to the invoker's number as kind + 1 for values 0 to 7, and to 9 for any other value.
     * For example, kind 3 gives 4 and kind -1 gives 9.
     */
    public final int kind;
    /**
     * The upstream flow, collected afresh on every call to collect; nothing from it is cached
     * here.
     */
    public final Flow source;

    public IndexedFlowWrapper(
            final Flow source,
            final int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * The continuation goes straight to the source, so this method adds no suspension point or
     * state of its own.
     */
    @Override
    public Object collect(final FlowCollector collector, final Continuation continuation){
        switch(kind){
            default:{
                final StateMachineInvoker m = new StateMachineInvoker(collector, 9);
                final Object o = source.collect(m, continuation);
                Object unitValue;

                // Returning COROUTINE_SUSPENDED tells the caller that collection is still running
                // and will finish through the continuation. Returning Unit here instead would let
                // the caller treat the collection as finished too early.
                if(o == CoroutineSingletons.COROUTINE_SUSPENDED){
                    unitValue = o;
                }
                else unitValue = Unit.INSTANCE;
                return unitValue;
            }
            case 0:{
                final StateMachineInvoker m = new StateMachineInvoker(collector, 1);
                final Object o = source.collect(m, continuation);
                Object unitValue;

                if(o == CoroutineSingletons.COROUTINE_SUSPENDED){
                    unitValue = o;
                }
                else unitValue = Unit.INSTANCE;
                return unitValue;
            }
            case 1:{
                final StateMachineInvoker m = new StateMachineInvoker(collector, 2);
                final Object o = source.collect(m, continuation);
                Object unitValue;

                if(o == CoroutineSingletons.COROUTINE_SUSPENDED){
                    unitValue = o;
                }
                else unitValue = Unit.INSTANCE;
                return unitValue;
            }
            case 2:{
                final StateMachineInvoker m = new StateMachineInvoker(collector, 3);
                final Object o = source.collect(m, continuation);
                Object unitValue;

                if(o == CoroutineSingletons.COROUTINE_SUSPENDED){
                    unitValue = o;
                }
                else unitValue = Unit.INSTANCE;
                return unitValue;
            }
            case 3:{
                final StateMachineInvoker m = new StateMachineInvoker(collector, 4);
                final Object o = source.collect(m, continuation);
                Object unitValue;

                if(o == CoroutineSingletons.COROUTINE_SUSPENDED){
                    unitValue = o;
                }
                else unitValue = Unit.INSTANCE;
                return unitValue;
            }
            case 4:{
                final StateMachineInvoker m = new StateMachineInvoker(collector, 5);
                final Object o = source.collect(m, continuation);
                Object unitValue;

                if(o == CoroutineSingletons.COROUTINE_SUSPENDED){
                    unitValue = o;
                }
                else unitValue = Unit.INSTANCE;
                return unitValue;
            }
            case 5:{
                final StateMachineInvoker m = new StateMachineInvoker(collector, 6);
                final Object o = source.collect(m, continuation);
                Object unitValue;

                if(o == CoroutineSingletons.COROUTINE_SUSPENDED){
                    unitValue = o;
                }
                else unitValue = Unit.INSTANCE;
                return unitValue;
            }
            case 6:{
                final StateMachineInvoker m = new StateMachineInvoker(collector, 7);
                final Object o = source.collect(m, continuation);
                Object unitValue;

                if(o == CoroutineSingletons.COROUTINE_SUSPENDED){
                    unitValue = o;
                }
                else unitValue = Unit.INSTANCE;
                return unitValue;
            }
            case 7:{
                final StateMachineInvoker m = new StateMachineInvoker(collector, 8);
                final Object o = source.collect(m, continuation);
                Object unitValue;

                if(o == CoroutineSingletons.COROUTINE_SUSPENDED){
                    unitValue = o;
                }
                else unitValue = Unit.INSTANCE;
                return unitValue;
            }
        }
    }
}
