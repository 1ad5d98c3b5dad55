/*
 * Routes a two-argument call, chosen by the kind byte, to one of several behaviours that act on
 * the bound receiver. The branches emit navigation events for sync items and entries, launch entry
 * and toggle coroutines, merge two strings, pin and release a PinnableContainer as focus changes,
 * pick and run the next command of a CommandQueue, set a readiness flag, and apply copy-on-write
 * edits to a section editor's state flow. Kind 14 and every kind outside 0 to 13 make the same
 * TaskRunner.run call. A branch returns Unit.INSTANCE unless it computes a value, passes back a
 * coroutine result, or reports a missing section and returns null.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.Json;

/**
 * Function of two arguments whose behaviour is picked by kind. The other constructor arguments go
 * to FunctionReferenceImpl unchanged, and each branch casts the receiver to the type it needs.
 */
public final class ConstantPoolEntry extends FunctionReferenceImpl implements Function2 {
    /**
     * Chooses the branch in invoke and is fixed at construction. Values 0 to 13 have their own
     * branches, and any other value, negative ones included, behaves like 14.
     */
    public final byte kind;

    /**
     * The receiver passed here becomes the target that every branch in invoke casts to its own
     * type.
     */
    public ConstantPoolEntry(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * Each branch casts first, second and the receiver before it has any effect, so arguments of
     * the wrong type for the kind fail with ClassCastException at those casts.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Empty fallback for cases 8 to 10, used when the editor has no document or the document
        // has no sections. Case 9 replaces it with the shown sections when they exist.
        List sourceList = CollectionsKt.emptyList();
        Object result = Unit.INSTANCE;
        Object target = receiver;
        // Case 4 writes this to pinnedContainer, so the field ends up null when no container was
        // read.
        PinnableContainer pinned = null;
        switch (kind) {
            case 0:
                String itemKey = (String) first;
                SyncItem syncItem = (SyncItem) second;
                // A bare getClass() throws NullPointerException on null, so a null key, item or
                // receiver stops the branch before anything is serialized or emitted.
                itemKey.getClass();
                syncItem.getClass();
                BaseViewModel baseModel = (SyncViewModel) target;
                baseModel.getClass();
                EventSink events = baseModel.events;
                // The item is serialized with its own generated serializer, and the destination
                // carries that JSON string next to the key.
                String json = Json.Default.encodeToString(SyncItem.Companion.serializer(), syncItem);
                SyncItemDestination destination = new SyncItemDestination(itemKey, json);
                // Navigation is only requested by emitting on the view model's event sink. invoke
                // returns Unit without waiting for anything to consume the event.
                events.emit(new NavEvent(destination, false, null, null, 62));
                return result;
            case 1:
                Entry entry = (Entry) first;
                EntryAction action = (EntryAction) second;
                entry.getClass();
                action.getClass();
                EntryListViewModel entryModel = (EntryListViewModel) target;
                entryModel.getClass();
                EventSink entryEvents = entryModel.events;
                String entryId = entry.id;
                // The destination pairs the entry's id with the id of the model's owner, not the
                // entry's, plus the action's key. A null from either id stops the branch at the
                // getClass() checks below.
                String ownerId = entryModel.owner.id;
                entryId.getClass();
                ownerId.getClass();
                String actionKey = action.key;
                EntryDestination entryDestination = new EntryDestination(entryId, actionKey, ownerId);
                entryEvents.emit(new NavEvent(entryDestination, false, null, null, 62));
                return result;
            case 2:
                Entry launchEntry = (Entry) first;
                EntryAction launchAction = (EntryAction) second;
                launchEntry.getClass();
                launchAction.getClass();
                EntryListViewModel launchModel = (EntryListViewModel) target;
                launchModel.getClass();
                // Kind 2 takes the same arguments as kind 1 but starts an EntryTask in the view
                // model's scope instead of navigating. The task is tied to that scope's lifetime,
                // and invoke returns Unit at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(launchModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new EntryTask(launchModel, launchEntry, null, (byte) 4));
                return result;
            case 3:
                String left = (String) first;
                String right = (String) second;
                ((StringMerger) target).getClass();
                // The only branch that returns a String: the static merge of the two arguments.
                // The receiver is only null-checked.
                return StringMerger.merge(left, right);
            case 4:
                FocusState oldFocus = (FocusState) first;
                FocusState newFocus = (FocusState) second;
                FocusPinningNode pinNode = (FocusPinningNode) target;
                // Work happens only when isAttached holds and isFocused() changed between the old
                // and new value.
                // Repeating the same state never acquires or releases twice.
                if (pinNode.isAttached) {
                    // The branch compares isFocused() values, not the FocusState objects
                    // themselves, so moving between two states that both report focused does
                    // nothing.
                    boolean focused = newFocus.isFocused();
                    if (focused != oldFocus.isFocused()) {
                        if (focused) {
                            // The container comes from running ContainerReader under observeReads
                            // with containerRef. Whatever is in containerRef.element after the
                            // call is used, and null means no container.
                            Ref.ObjectRef containerRef = new Ref.ObjectRef();
                            ReadObserver.observeReads(pinNode, new ContainerReader(containerRef, pinNode, (byte) 5));
                            PinnableContainer container = (PinnableContainer) containerRef.element;
                            if (container != null) {
                                // Every pin() on the handle stored in pinnedContainer is paired with
                                // release() when the state flips back. pinnedContainer is null when no
                                // container was read, since pinned starts as null.
                                container.pin();
                                pinned = container;
                            }
                            pinNode.pinnedContainer = pinned;
                        } else {
                            // Losing focus releases the stored handle and clears the field. A
                            // later loss then finds null and releases nothing.
                            PinnableContainer released = pinNode.pinnedContainer;
                            if (released != null) {
                                released.release();
                            }
                            pinNode.pinnedContainer = null;
                        }
                    }
                }
                return result;
            case 5:
                FocusState previousFocus = (FocusState) first;
                FocusState currentFocus = (FocusState) second;
                FocusableNode focusNode = (FocusableNode) target;
                if (focusNode.isAttached) {
                    boolean isFocused = currentFocus.isFocused();
                    if (isFocused != previousFocus.isFocused()) {
                        // The optional callback gets the new focused flag first, before pinning,
                        // bounds notification, semantics invalidation or interaction events.
                        Function1 callback = focusNode.focusCallback;
                        if (callback != null) {
                            callback.invoke(Boolean.valueOf(isFocused));
                        }
                        TraverseKey traverseKey = FocusedBoundsObserver.TRAVERSE_KEY;
                        if (isFocused) {
                            // Gaining focus starts a FocusTask in the node's own coroutine scope.
                            // The rest of the branch runs without waiting for it.
                            BuildersKt.launch(focusNode.coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new FocusTask(focusNode, null, (byte) 18));
                            Ref.ObjectRef readRef = new Ref.ObjectRef();
                            ReadObserver.observeReads(focusNode, new NodeReader(readRef, focusNode, (byte) 28));
                            // As in case 4, the pinned handle is read through observeReads and a
                            // ref. The handle is stored whether or not it is null, so
                            // pinnedContainer always holds the latest read.
                            PinnableContainer pinHandle = (PinnableContainer) readRef.element;
                            if (pinHandle != null) {
                                pinHandle.pin();
                            } else {
                                pinHandle = null;
                            }
                            focusNode.pinnedContainer = pinHandle;
                            LayoutCoordinates coordinates = focusNode.coordinates;
                            // On gaining, notifyListeners runs only when coordinates is set and both its
                            // node().isAttached and this node's isAttached hold. On losing, it needs only
                            // this node's isAttached.
                            if (coordinates != null && coordinates.node().isAttached && focusNode.isAttached) {
                                FocusedBoundsNotifier.notifyListeners(focusNode, traverseKey);
                            }
                        } else {
                            PinnableContainer oldHandle = focusNode.pinnedContainer;
                            if (oldHandle != null) {
                                oldHandle.release();
                            }
                            focusNode.pinnedContainer = null;
                            if (focusNode.isAttached) {
                                FocusedBoundsNotifier.notifyListeners(focusNode, traverseKey);
                            }
                        }
                        // Semantics are invalidated on every focus change, gained or lost, after
                        // the pin state and bounds listeners have been updated.
                        Semantics.invalidate(focusNode);
                        // With no interaction source, no interactions are emitted and
                        // focusInteraction is left unchanged.
                        InteractionSource interactions = focusNode.interactionSource;
                        if (interactions != null) {
                            FocusInteraction focusInteraction = focusNode.focusInteraction;
                            // focusInteraction holds an emitted FocusInteraction until a matching
                            // UnfocusInteraction is emitted for it. A leftover one is closed before a
                            // new one opens, so at most one is outstanding.
                            if (isFocused) {
                                if (focusInteraction != null) {
                                    focusNode.emit(interactions, new UnfocusInteraction(focusInteraction));
                                    focusNode.focusInteraction = null;
                                }
                                FocusInteraction focus = new FocusInteraction();
                                focusNode.emit(interactions, focus);
                                focusNode.focusInteraction = focus;
                            } else if (focusInteraction != null) {
                                focusNode.emit(interactions, new UnfocusInteraction(focusInteraction));
                                focusNode.focusInteraction = null;
                            }
                        }
                    }
                }
                return result;
            case 6:
                // commands is changed in place through remove, so the caller's list must be
                // mutable and sees every removal. The list must hold at least one command: an
                // empty list reaches index 0, and get(0) throws IndexOutOfBoundsException.
                List commands = (List) first;
                Continuation continuation = (Continuation) second;
                CommandQueue queue = (CommandQueue) target;
                queue.getClass();
                QueueSignal drainSignal = QueueSignal.DRAIN;
                QueueSignal skipSignal = QueueSignal.SKIP;
                QueueSignal stopSignal = QueueSignal.STOP;
                QueueSignal cancelSignal = QueueSignal.CANCEL;
                int index;
                // Pick the command to handle next
                select: {
                    // A list of one command always selects index 0. Longer lists go through up to
                    // four passes, and the first pass that picks an index ends the selection.
                    if (commands.size() != 1) {
                        index = commands.size() - 1;
                        if (index >= 0) {
                            int lastSuspending = -1;
                            // Pass 1 scans from the end, and the first signal found there wins at
                            // once, wherever suspending commands sit. For [Update, STOP,
                            // Suspending], index 2 is noted as a suspending command, and index 1
                            // then selects STOP.
                            while (true) {
                                int previous = index - 1;
                                QueueCommand command = (QueueCommand) commands.get(index);
                                if (Intrinsics.areEqual(command, stopSignal) || Intrinsics.areEqual(command, skipSignal) || Intrinsics.areEqual(command, cancelSignal)
                                        || Intrinsics.areEqual(command, drainSignal)) {
                                    break select;
                                }
                                // Scanning backwards, the first suspending command seen is the
                                // latest one. For [Resume, SuspA, Update, SuspB] with no signals,
                                // lastSuspending becomes 3 and SuspB is chosen.
                                if (command instanceof SuspendingCommand && lastSuspending < 0) {
                                    lastSuspending = index;
                                }
                                if (previous < 0) {
                                    index = lastSuspending;
                                    break;
                                }
                                index = previous;
                            }
                        } else {
                            index = -1;
                        }
                        if (index < 0) {
                            // Pass 2 walks only the leading run of Settings, Unsupported and
                            // Resume commands and stops at the first other command. The last
                            // SettingsCommand in that run wins. For [Resume, Unsupported,
                            // Settings, Update, Settings], index becomes 2.
                            int count = commands.size();
                            index = -1;
                            int lastUnsupported = -1;
                            for (int position = 0; position < count; position++) {
                                QueueCommand command = (QueueCommand) commands.get(position);
                                if (command instanceof SettingsCommand) {
                                    index = position;
                                } else if (command instanceof UnsupportedCommand) {
                                    lastUnsupported = position;
                                } else if (!(command instanceof ResumeCommand)) {
                                    break;
                                }
                            }
                            if (index < 0) {
                                // If the run holds no settings command, the last unsupported
                                // command in it is chosen.
                                if (lastUnsupported >= 0) {
                                    index = lastUnsupported;
                                } else {
                                    // Pass 3 applies only while a command is active and the status
                                    // reports running. It picks the first Release or Update
                                    // command anywhere in the list. If there is none, the loop
                                    // ends with index equal to the size, and pass 4 overwrites it.
                                    if (queue.active != null && queue.status.isRunning()) {
                                        int pending = commands.size();
                                        for (index = 0; index < pending; index++) {
                                            QueueCommand command = (QueueCommand) commands.get(index);
                                            if (command instanceof ReleaseCommand || command instanceof UpdateCommand) {
                                                break select;
                                            }
                                        }
                                    }
                                    // Pass 4 picks the last of the leading ResumeCommands, or
                                    // index 0 when the list does not start with one.
                                    int total = commands.size();
                                    index = -1;
                                    int position = 0;
                                    while (position < total && commands.get(position) instanceof ResumeCommand) {
                                        index = position++;
                                    }
                                    if (index < 0) {
                                        index = 0;
                                    }
                                }
                            }
                        }
                    } else {
                        index = 0;
                    }
                }
                QueueCommand selected = (QueueCommand) commands.get(index);
                // SKIP removes only its own entry and leaves the other commands in place.
                if (Intrinsics.areEqual(selected, skipSignal)) {
                    commands.remove(index);
                    return result;
                }
                if (Intrinsics.areEqual(selected, drainSignal)) {
                    // drain's coroutine suspension marker is passed up so the caller suspends. Any
                    // other outcome becomes Unit.
                    Object drained = queue.drain(commands, continuation);
                    if (drained != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                    return drained;
                }
                // STOP stops the controller, clears the active command and removes itself. It then
                // drops earlier CANCEL, STOP, Resume and Update commands, and completes and drops
                // earlier Release commands.
                if (Intrinsics.areEqual(selected, stopSignal)) {
                    QueueController controller = queue.controller;
                    if (controller != null) {
                        controller.stop();
                    }
                    queue.active = null;
                    commands.remove(index);
                    int position = 0;
                    // index drops with each removal, so the loop stays within the commands that
                    // came before the signal. For [Update, Release, Settings, STOP], Update and
                    // Release are removed (Release completes with null) and [Settings] remains.
                    while (position < index) {
                        QueueCommand earlier = (QueueCommand) commands.get(position);
                        if (Intrinsics.areEqual(earlier, cancelSignal) || Intrinsics.areEqual(earlier, stopSignal) || (earlier instanceof ResumeCommand) || (earlier instanceof UpdateCommand)) {
                            commands.remove(position);
                            index--;
                        } else if (earlier instanceof ReleaseCommand) {
                            queue.complete(null);
                            commands.remove(position);
                            index--;
                        } else {
                            position++;
                        }
                    }
                    return result;
                }
                // CANCEL cancels the controller instead of stopping it. Among earlier commands it
                // drops only CANCEL and Resume, and keeps STOP, Update, Release and Settings.
                if (Intrinsics.areEqual(selected, cancelSignal)) {
                    QueueController cancelController = queue.controller;
                    if (cancelController != null) {
                        cancelController.cancel();
                    }
                    queue.active = null;
                    commands.remove(index);
                    int position = 0;
                    while (position < index) {
                        QueueCommand earlier = (QueueCommand) commands.get(position);
                        if (Intrinsics.areEqual(earlier, cancelSignal) || (earlier instanceof ResumeCommand)) {
                            commands.remove(position);
                            index--;
                        } else {
                            position++;
                        }
                    }
                    return result;
                }
                if (selected instanceof SuspendingCommand) {
                    // runSuspending receives the list and the index so it can act on the selected
                    // entry. As with drain, only the suspension marker is passed up.
                    Object outcome = queue.runSuspending(commands, index, (SuspendingCommand) selected, continuation);
                    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                    return outcome;
                }
                if (selected instanceof ReleaseCommand) {
                    queue.release(commands, index, (ReleaseCommand) selected, true);
                    return result;
                }
                if (selected instanceof UpdateCommand) {
                    queue.update(commands, index, (UpdateCommand) selected);
                    return result;
                }
                if (selected instanceof SettingsCommand) {
                    SettingsCommand settingsCommand = (SettingsCommand) selected;
                    // With no overrides, the defaults map itself becomes the effective map.
                    // Otherwise a new map is built with defaults added first and overrides second,
                    // so an override wins.
                    Map effective = queue.defaults;
                    queue.settings = settingsCommand.settings;
                    Map overrides = settingsCommand.overrides;
                    queue.overrides = overrides;
                    if (!overrides.isEmpty()) {
                        MapBuilder builder = new MapBuilder();
                        builder.putAll(effective);
                        builder.putAll(overrides);
                        effective = builder.build();
                    }
                    queue.effective = effective;
                    commands.remove(index);
                    // Earlier SettingsCommands are removed because the applied one supersedes
                    // them. Later ones stay queued. applySettings runs only after the list has
                    // been pruned.
                    int position = 0;
                    while (position < index) {
                        if (commands.get(position) instanceof SettingsCommand) {
                            commands.remove(position);
                            index--;
                        } else {
                            position++;
                        }
                    }
                    queue.applySettings();
                    return result;
                }
                if (selected instanceof UnsupportedCommand) {
                    // Selecting an UnsupportedCommand ends invoke with a NullPointerException
                    // instead of a result.
                    throw null;
                }
                if (selected instanceof ResumeCommand) {
                    queue.resume(commands, index, true);
                    return result;
                }
                // Reached only when the selected command matches no signal and no known command
                // type. The error is logged and null is returned.
                ErrorLog.unexpectedBranch();
                return null;
            case 7:
                IndexedSource indexedSource = (IndexedSource) first;
                int sourceIndex = ((Number) second).intValue();
                indexedSource.getClass();
                FlagHolder holder = (FlagHolder) target;
                holder.getClass();
                // isSkipped is checked first, so entryAt is never called for a skipped index. The
                // flag is stored on the holder, and the same value is returned boxed.
                holder.enabled = !indexedSource.isSkipped(sourceIndex) && indexedSource.entryAt(sourceIndex).isReady();
                return Boolean.valueOf(holder.enabled);
            case 8:
                int sectionIndex = ((Number) first).intValue();
                int itemIndex = ((Number) second).intValue();
                MutableStateFlow editorFlow = ((SectionEditorViewModel) target).state;
                Object current;
                EditorState editorState;
                ArrayList sections;
                Document document;
                // Retry until the state update is applied
                do {
                    Object value;
                    current = value = editorFlow.getValue();
                    editorState = (EditorState) value;
                    Document source = editorState.document;
                    List existing;
                    // A missing document or section list reads as empty, so getOrNull finds no
                    // section and the branch reports an error.
                    if (source == null || (existing = source.sections) == null) {
                        existing = sourceList;
                    }
                    sections = new ArrayList<>(existing);
                    Section section = (Section) CollectionsKt.getOrNull(sections, sectionIndex);
                    if (section == null) {
                        // On a missing section, the error is reported, null is returned and the
                        // state is left unchanged.
                        Errors.report("No section at index " + sectionIndex);
                        return null;
                    }
                    List items = section.items;
                    Section updated;
                    // A section that has items loses the item at itemIndex from items. Otherwise
                    // it loses it from entries, where null counts as empty. remove(int) works by
                    // position, so an out-of-range itemIndex throws IndexOutOfBoundsException.
                    if (items != null) {
                        ArrayList remaining = new ArrayList<>(items);
                        remaining.remove(itemIndex);
                        updated = Section.copy(section, null, remaining, null, 11);
                    } else {
                        List entries = section.entries;
                        if (entries == null) {
                            entries = sourceList;
                        }
                        ArrayList remaining = new ArrayList<>(entries);
                        remaining.remove(itemIndex);
                        updated = Section.copy(section, null, null, remaining, 7);
                    }
                    sections.set(sectionIndex, updated);
                    document = editorState.document;
                } while (!editorFlow.compareAndSet(current,
                        EditorState.copy(editorState, document != null ? Document.copy(document, null, null, null, null, sections, 95) : null,
                        false, null, null, false, 30)));
                return result;
            case 9:
                int fromSection = ((Number) first).intValue();
                int fromItem = ((Number) second).intValue();
                SectionEditorViewModel editor = (SectionEditorViewModel) target;
                MutableStateFlow editorStateFlow = editor.state;
                // The candidate targets are computed once from the current state and are not
                // retried. Only storing the picker goes through compareAndSet.
                Document shownDocument = ((EditorState) editorStateFlow.getValue()).document;
                if (shownDocument != null) {
                    List shownSections = shownDocument.sections;
                    if (shownSections != null) {
                        sourceList = shownSections;
                    }
                }
                Section origin = (Section) CollectionsKt.getOrNull(sourceList, fromSection);
                if (origin != null) {
                    ArrayList targets = new ArrayList<>();
                    Iterator iterator = sourceList.iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int following = position + 1;
                        // Guards the running position against int overflow past Integer.MAX_VALUE
                        // elements.
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Section candidate = (Section) next;
                        SectionTarget sectionTarget;
                        // A target is any other section that has the same kind of list as the
                        // origin: non-null items when the origin has items, or non-null entries
                        // otherwise. For [A(items), B(entries), C(items)] with fromSection 0, only
                        // C at index 2 qualifies.
                        if (position == fromSection || (origin.items != null ? candidate.items == null : candidate.entries == null)) {
                            sectionTarget = null;
                        } else {
                            sectionTarget = new SectionTarget(position);
                        }
                        if (sectionTarget != null) {
                            targets.add(sectionTarget);
                        }
                        position = following;
                    }
                    // With exactly one target, the item moves there directly. With zero or several
                    // targets, a MoveTargetPicker holding the list is stored in the state instead,
                    // so an empty picker is possible.
                    if (targets.size() == 1) {
                        editor.moveItem(fromSection, fromItem, ((SectionTarget) CollectionsKt.single(targets)).index);
                    } else {
                        Object value;
                        while (!editorStateFlow.compareAndSet(value = editorStateFlow.getValue(),
                                EditorState.copy((EditorState) value, null, false, null, new MoveTargetPicker(targets, fromSection, fromItem), false,
                                23))) {}
                    }
                    return result;
                }
                Errors.report("No section at index " + fromSection);
                return null;
            case 10:
                int renameIndex = ((Number) first).intValue();
                String title = (String) second;
                title.getClass();
                SectionEditorViewModel renameEditor = (SectionEditorViewModel) target;
                renameEditor.getClass();
                MutableStateFlow renameFlow = renameEditor.state;
                Object renameCurrent;
                EditorState renameState;
                ArrayList renamedSections;
                Document renameDocument;
                // Retry until the state update is applied
                do {
                    Object value;
                    renameCurrent = value = renameFlow.getValue();
                    renameState = (EditorState) value;
                    Document source = renameState.document;
                    List existing;
                    if (source == null || (existing = source.sections) == null) {
                        existing = sourceList;
                    }
                    renamedSections = new ArrayList<>(existing);
                    Section section = (Section) CollectionsKt.getOrNull(renamedSections, renameIndex);
                    if (section == null) {
                        Errors.report("No section at index " + renameIndex);
                        return null;
                    }
                    // Only the header's title is replaced. The rest of the header and the section
                    // are copied. The retry loop matches case 8, including the missing-section
                    // report.
                    renamedSections.set(renameIndex, Section.copy(section, SectionHeader.copy(section.header, null, title, null, null, 507), null, null, 14));
                    renameDocument = renameState.document;
                } while (!renameFlow.compareAndSet(renameCurrent,
                        EditorState.copy(renameState, renameDocument != null ? Document.copy(renameDocument, null, null, null, null, renamedSections, 95) : null,
                        false, null, null, false, 30)));
                return result;
            case 11:
                int moveFrom = ((Number) first).intValue();
                int moveTo = ((Number) second).intValue();
                MutableStateFlow moveFlow = ((SectionEditorViewModel) target).state;
                Object moveCurrent;
                EditorState moveState;
                Document movedDocument;
                // Retry until the state update is applied
                do {
                    Object value;
                    moveCurrent = value = moveFlow.getValue();
                    moveState = (EditorState) value;
                    Document source = moveState.document;
                    if (source != null) {
                        List existing = source.sections;
                        // Sections are reordered by ListMoves.move with no index check here. A
                        // null document stays null, and a null section list stays null inside the
                        // copied document.
                        movedDocument = Document.copy(source, null, null, null, null, existing != null ? ListMoves.move(moveFrom, moveTo, existing) : null, 95);
                    } else {
                        movedDocument = null;
                    }
                } while (!moveFlow.compareAndSet(moveCurrent, EditorState.copy(moveState, movedDocument, false, null, null, false, 30)));
                return result;
            case 12:
                Entry toggledEntry = (Entry) first;
                boolean checked = ((Boolean) second).booleanValue();
                toggledEntry.getClass();
                EntryToggleViewModel toggleModel = (EntryToggleViewModel) target;
                toggleModel.getClass();
                // The toggle is handed to an EntryToggleTask in the view model's scope along with
                // the checked flag. invoke returns without waiting.
                BuildersKt.launch(ViewModelKt.getViewModelScope(toggleModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new EntryToggleTask(toggleModel, toggledEntry, checked, null, (byte) 2));
                return result;
            case 13:
                ((Number) first).intValue();
                ((Number) second).intValue();
                ((RangeTarget) target).getClass();
                return result;
            case 14:
                Function1 block = (Function1) first;
                Continuation blockContinuation = (Continuation) second;
                TaskHost host = (TaskHost) target;
                // Whatever TaskRunner.run returns is passed straight back, not replaced by Unit.
                return TaskRunner.run(host, block, blockContinuation);
            default:
                // Every kind outside 0 to 14 runs the same call as kind 14.
                Function1 fallbackBlock = (Function1) first;
                Continuation fallbackContinuation = (Continuation) second;
                TaskHost fallbackHost = (TaskHost) target;
                return TaskRunner.run(fallbackHost, fallbackBlock, fallbackContinuation);
        }
    }
}
