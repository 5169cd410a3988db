/*
 * Turns Ksmile model objects back into token sequences so they can be written out as text. The
 * public sequence method first checks that the object belongs to KsmilePackage, then switches on
 * its classifier ID, casts it and hands it to a per-type method. All per-type methods except one
 * pass the object to genericSequencer, which works out the tokens from the grammar constraints.
 * ImportLib is instead fed value by value through a SequenceFeeder, using grammarAccess to name
 * the grammar element for each value. Objects that match no case end in an invalid-context
 * diagnostic, but only when an error acceptor is set.
 */
package com.veltetro.ksmile.serializer;

import com.google.inject.Inject;
import com.veltetro.ksmile.ksmile.AllModuleRefList;
import com.veltetro.ksmile.ksmile.ExpandModuleRefList;
import com.veltetro.ksmile.ksmile.Export;
import com.veltetro.ksmile.ksmile.ExportModuleRefList;
import com.veltetro.ksmile.ksmile.Group;
import com.veltetro.ksmile.ksmile.Import;
import com.veltetro.ksmile.ksmile.ImportLib;
import com.veltetro.ksmile.ksmile.ImportModuleRefList;
import com.veltetro.ksmile.ksmile.KsmilePackage;
import com.veltetro.ksmile.ksmile.LibImportRefList;
import com.veltetro.ksmile.ksmile.Model;
import com.veltetro.ksmile.ksmile.ModuleRefList;
import com.veltetro.ksmile.ksmile.Prefix;
import com.veltetro.ksmile.ksmile.ReleaseBundle;
import com.veltetro.ksmile.ksmile.XTextModule;
import com.veltetro.ksmile.services.KsmileGrammarAccess;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.serializer.ISerializationContext;
import org.eclipse.xtext.serializer.acceptor.SequenceFeeder;
import org.eclipse.xtext.serializer.sequencer.AbstractDelegatingSemanticSequencer;
import org.eclipse.xtext.serializer.sequencer.ITransientValueService;

@SuppressWarnings("restriction")
public class KsmileSemanticSequencer extends AbstractDelegatingSemanticSequencer {

	/**
	 * Set by Guice field injection, and read only by sequence_ImportLib; an instance built without
	 * the injector leaves it null, and serializing an ImportLib would then fail at the first
	 * feeder call.
	 */
	@Inject
	private KsmileGrammarAccess grammarAccess;
	
	/**
	 * Every case in the switch returns, so execution gets past the switch only for foreign objects
	 * or unmatched classifier IDs.
	 */
	public void sequence(ISerializationContext context, EObject semanticObject) {
		EPackage epackage = semanticObject.eClass().getEPackage();
		context.getParserRule();
		context.getAssignedAction();
		context.getEnabledBooleanParameters();
		// Classifier IDs are unique only within one EPackage, so the package identity check must
		// come first; without it, an object from another package could share a numeric ID and be
		// cast to the wrong type.
		if (epackage == KsmilePackage.eINSTANCE)
			// dispatch on the classifier id of the semantic object
			switch (semanticObject.eClass().getClassifierID()) {
			case KsmilePackage.ALL_MODULE_REF_LIST:
				sequence_AllModuleRefList(context, (AllModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.EXPAND_MODULE_REF_LIST:
				sequence_ExpandModuleRefList(context, (ExpandModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.EXPORT_MODULE_REF_LIST:
				sequence_ExportModuleRefList(context, (ExportModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.EXPORT:
				sequence_Export(context, (Export) semanticObject); 
				return; 
			case KsmilePackage.GROUP:
				sequence_Group(context, (Group) semanticObject); 
				return; 
			case KsmilePackage.IMPORT_LIB:
				sequence_ImportLib(context, (ImportLib) semanticObject); 
				return; 
			case KsmilePackage.IMPORT_MODULE_REF_LIST:
				sequence_ImportModuleRefList(context, (ImportModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.IMPORT:
				sequence_Import(context, (Import) semanticObject); 
				return; 
			case KsmilePackage.LIB_IMPORT_REF_LIST:
				sequence_LibImportRefList(context, (LibImportRefList) semanticObject); 
				return; 
			case KsmilePackage.MODEL:
				sequence_Model(context, (Model) semanticObject); 
				return; 
			case KsmilePackage.MODULE_REF_LIST:
				sequence_ModuleRefList(context, (ModuleRefList) semanticObject); 
				return; 
			case KsmilePackage.PREFIX:
				sequence_Prefix(context, (Prefix) semanticObject); 
				return; 
			case KsmilePackage.RELEASE_BUNDLE:
				sequence_ReleaseBundle(context, (ReleaseBundle) semanticObject); 
				return; 
			case KsmilePackage.XTEXT_MODULE:
				sequence_XTextModule(context, (XTextModule) semanticObject); 
				return; 
			}
		// With no error acceptor set, an unsupported object produces no tokens and no report.
		if (errorAcceptor != null)
			errorAcceptor.accept(diagnosticProvider.createInvalidContextOrTypeDiagnostic(semanticObject, context));
	}
	
	/**
	 * No custom constraint is coded here, so the generic sequencer chooses the token sequence from
	 * the grammar at runtime for the given context.
	 */
	protected void sequence_AllModuleRefList(ISerializationContext context, AllModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ExpandModuleRefList(ISerializationContext context, ExpandModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ExportModuleRefList(ISerializationContext context, ExportModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Export(ISerializationContext context, Export semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Group(ISerializationContext context, Group semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * <p>Constraint:</p>
	 * <code>(name=ID major=INT minor=INT)</code>
	 */
	protected void sequence_ImportLib(ISerializationContext context, ImportLib semanticObject) {
		// Each feature is checked on its own, so one object can produce up to three missing-value
		// diagnostics; serialization then continues regardless.
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, KsmilePackage.Literals.IMPORT_LIB__NAME) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, KsmilePackage.Literals.IMPORT_LIB__NAME));
			if (transientValues.isValueTransient(semanticObject, KsmilePackage.Literals.IMPORT_LIB__MAJOR) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, KsmilePackage.Literals.IMPORT_LIB__MAJOR));
			if (transientValues.isValueTransient(semanticObject, KsmilePackage.Literals.IMPORT_LIB__MINOR) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, KsmilePackage.Literals.IMPORT_LIB__MINOR));
		}
		// Values are fed in grammar order (name, then major, then minor), matching the ID INT INT
		// constraint; a different order would not line up with the rule.
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getImportLibAccess().getNameIDTerminalRuleCall_1_0(), semanticObject.getName());
		feeder.accept(grammarAccess.getImportLibAccess().getMajorINTTerminalRuleCall_3_0(), semanticObject.getMajor());
		feeder.accept(grammarAccess.getImportLibAccess().getMinorINTTerminalRuleCall_5_0(), semanticObject.getMinor());
		// Ends the feed, so it must come after all three accepts.
		feeder.finish();
	}
	
	
	protected void sequence_ImportModuleRefList(ISerializationContext context, ImportModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Import(ISerializationContext context, Import semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_LibImportRefList(ISerializationContext context, LibImportRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Model goes through the generic path like the other list and module types.
	 */
	protected void sequence_Model(ISerializationContext context, Model semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ModuleRefList(ISerializationContext context, ModuleRefList semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Prefix(ISerializationContext context, Prefix semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_ReleaseBundle(ISerializationContext context, ReleaseBundle semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * XTextModule is the last case in the dispatch and likewise relies on the generic sequencer.
	 */
	protected void sequence_XTextModule(ISerializationContext context, XTextModule semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
}
